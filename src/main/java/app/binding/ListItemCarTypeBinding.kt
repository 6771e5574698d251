/*
 * Wraps the name text and check box of one car-type row, looked up by id under the row's root.
 * bind finds both children first and only then casts the root to LinearLayout, so a missing child
 * is reported by name before a wrong root type can throw ClassCastException.
 */
package app.binding

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import by.rw.client.R

/**
 * The views of list_item_car_type: one car type: its name and check box.
 */
class ListItemCarTypeBinding(
    val rootView: LinearLayout,
    val tvFilterItemCarType: TextView,
    val cbFilterItemCarType: CheckBox
) : ViewBinding {

    /**
     * Returns the LinearLayout itself, narrowing ViewBinding's View return so callers need no
     * cast.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /** Binds an inflated list_item_car_type; a missing view throws with its id name. */
        @JvmStatic
        fun bind(view: View): ListItemCarTypeBinding {
            val tvFilterItemCarType = ViewBindings.findChildViewById<TextView>(view, R.id.tv_filter_item_car_type)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_filter_item_car_type))
            val cbFilterItemCarType = ViewBindings.findChildViewById<CheckBox>(view, R.id.cb_filter_item_car_type)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.cb_filter_item_car_type))
            return ListItemCarTypeBinding(view as LinearLayout, tvFilterItemCarType, cbFilterItemCarType)
        }
    }
}
