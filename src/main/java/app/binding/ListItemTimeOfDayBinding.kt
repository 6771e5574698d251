package app.binding

import android.view.View
import android.widget.CheckedTextView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import by.rw.client.R

/**
 * The views of list_item_time_of_day: one time-of-day slot, a checkable text.
 */
class ListItemTimeOfDayBinding(
    val rootView: LinearLayout,
    val checkedTv: CheckedTextView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /** Binds an inflated list_item_time_of_day; a missing view throws with its id name. */
        @JvmStatic
        fun bind(view: View): ListItemTimeOfDayBinding {
            val checkedTv = ViewBindings.findChildViewById<CheckedTextView>(view, R.id.checked_tv)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.checked_tv))
            return ListItemTimeOfDayBinding(view as LinearLayout, checkedTv)
        }
    }
}
