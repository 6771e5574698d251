package extensions

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import app.ui.tintedBackArrow

/** The toolbar's back arrow in [colorRes], for screens that set their own navigation icon. */
fun Context.getVectorDrawable(@ColorRes colorRes: Int): Drawable? = tintedBackArrow(this, colorRes)
