/*
 * Wraps the four views of one seat-feature row: icon, heading, text and switch, all children of a
 * LinearLayout root. bind looks them up one by one and stops at the first missing id; once all
 * four are found it casts the root and builds the binding.
 */
package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import by.rw.client.R

/**
 * The views of list_item_main_filter: one seat feature: its icon, title, description and switch.
 */
class ListItemMainFilterBinding(
    val rootView: LinearLayout,
    val ivMainFilterItemIcon: ImageView,
    val tvMainFilterItemHeader: TextView,
    val tvMainFilterItemText: TextView,
    val switchMainFilterItem: SwitchCompat
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /** Binds an inflated list_item_main_filter; a missing view throws with its id name. */
        @JvmStatic
        fun bind(view: View): ListItemMainFilterBinding {
            // Lookups run top to bottom: if both the icon and the switch are missing, only
            // iv_main_filter_item_icon is named.
            val ivMainFilterItemIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_main_filter_item_icon)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_main_filter_item_icon))
            val tvMainFilterItemHeader = ViewBindings.findChildViewById<TextView>(view, R.id.tv_main_filter_item_header)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_main_filter_item_header))
            val tvMainFilterItemText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_main_filter_item_text)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_main_filter_item_text))
            val switchMainFilterItem = ViewBindings.findChildViewById<SwitchCompat>(view, R.id.switch_main_filter_item)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.switch_main_filter_item))
            // The root cast comes last, so a root that is not a LinearLayout throws
            // ClassCastException only after every child was found.
            return ListItemMainFilterBinding(view as LinearLayout, ivMainFilterItemIcon, tvMainFilterItemHeader, tvMainFilterItemText, switchMainFilterItem)
        }
    }
}
