/*
 * Wraps one train-type filter row: icon, name text and check box under a LinearLayout root. bind
 * finds the three children in order, throwing a NullPointerException at the first missing one, and
 * casts the root only after all are found, so a wrong root type surfaces as ClassCastException
 * last.
 */
package app.binding

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import by.rw.client.R

/**
 * The views of list_item_train_type: one train type: its icon, name and check box.
 */
class ListItemTrainTypeBinding(
    val rootView: LinearLayout,
    val ivFilterItemTrainType: ImageView,
    val tvFilterItemTrainType: TextView,
    val cbFilterItemTrainType: CheckBox
) : ViewBinding {

    /**
     * Narrows getRoot to LinearLayout so callers get the row layout without casting.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /** Binds an inflated list_item_train_type; a missing view throws with its id name. */
        @JvmStatic
        fun bind(view: View): ListItemTrainTypeBinding {
            // Example: with iv_filter_item_train_type present and tv_filter_item_train_type
            // absent, the message names tv_filter_item_train_type and the check box is never
            // looked up.
            val ivFilterItemTrainType = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_filter_item_train_type)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_filter_item_train_type))
            val tvFilterItemTrainType = ViewBindings.findChildViewById<TextView>(view, R.id.tv_filter_item_train_type)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_filter_item_train_type))
            val cbFilterItemTrainType = ViewBindings.findChildViewById<CheckBox>(view, R.id.cb_filter_item_train_type)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.cb_filter_item_train_type))
            return ListItemTrainTypeBinding(view as LinearLayout, ivFilterItemTrainType, tvFilterItemTrainType, cbFilterItemTrainType)
        }
    }
}
