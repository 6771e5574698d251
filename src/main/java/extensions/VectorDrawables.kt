package extensions

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import by.syvetia.railwayclient.utils.getTintedBackArrow

/** The toolbar's back arrow in [colorRes], for screens that set their own navigation icon. */
fun Context.getVectorDrawable(@ColorRes colorRes: Int): Drawable? = getTintedBackArrow(this, colorRes)
