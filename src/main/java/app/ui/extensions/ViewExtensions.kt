package app.ui.extensions

import android.widget.TextView
import androidx.annotation.ColorRes
import views.ViewUtils

/** VISIBLE for true, GONE for false. */
fun Boolean.toVisibility(): Int = ViewUtils.toVisibility(this)

/** Sets the text colour from a colour resource. */
fun TextView.setTextColorRes(@ColorRes colorRes: Int) = ViewUtils.setTextColorRes(this, colorRes)
