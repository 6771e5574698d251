/*
 * Builds a coloured back arrow for toolbars; the result is null when the drawable can't be loaded.
 */
package by.syvetia.railwayclient.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

/** The toolbar's back arrow, tinted with [color]. */
fun getTintedBackArrow(context: Context, @ColorRes color: Int): Drawable? =
    AppCompatResources.getDrawable(context, androidx.appcompat.R.drawable.abc_ic_ab_back_material)?.mutate()?.apply {
        // mutate() above gives this drawable its own state, so the tint doesn't recolour other
        // users of that arrow.
        setTint(ContextCompat.getColor(context, color))
    }
