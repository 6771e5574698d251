package views

import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Visibility and colour helpers for views; [hide] and a false [setVisible] make a view GONE. */
object ViewUtils {

    @JvmStatic
    fun toVisibility(visible: Boolean): Int = if (visible) View.VISIBLE else View.GONE

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = toVisibility(visible)
    }

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun setTextColorRes(view: TextView, @ColorRes colorRes: Int) {
        view.setTextColor(ContextCompat.getColor(view.context, colorRes))
    }
}
