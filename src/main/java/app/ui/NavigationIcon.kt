package app.ui

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/** The toolbar's back arrow tinted with [colorRes]. */
fun tintedBackArrow(context: Context, @ColorRes colorRes: Int): Drawable? =
    ContextCompat.getDrawable(context, androidx.appcompat.R.drawable.abc_ic_ab_back_material)?.mutate()?.also {
        DrawableCompat.setTint(it, ContextCompat.getColor(context, colorRes))
    }
