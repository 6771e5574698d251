/*
 * Wraps one timetable row: the train's icon and three texts, a cruising-mode layout and label, a
 * seat container and a nested route block with its own binding. bind finds eight children by id in
 * declaration order, throwing with the first missing id's name, then binds the route block through
 * RouteBaseBinding.bind and casts the root to LinearLayout last. Field names do not follow the
 * ids, so the mapping is noted at the lookups.
 */
package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import by.rw.client.R

/**
 * The views of list_item_timetable: the train (icon, name, number, type), its days of running (seatsLayout, tabTypeLabel), the route part and the container of seat-type rows (numberAndTypeLayout).
 */
class ListItemTimetableBinding(
    val rootView: LinearLayout,
    val trainTypeIcon: ImageView,
    val timeText: TextView,
    val trainNumberText: TextView,
    val trainTypeText: TextView,
    val seatsLayout: LinearLayout,
    val tabTypeLabel: TextView,
    val numberAndTypeLayout: LinearLayout,
    val listItemRouteBase: RouteBaseBinding
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /** Binds an inflated list_item_timetable; a missing view throws with its id name. */
        @JvmStatic
        fun bind(view: View): ListItemTimetableBinding {
            val trainTypeIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_timetable_item_train_type)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_timetable_item_train_type))
            // timeText is bound to tv_timetable_item_train_name, not to a time id; code that sets
            // this field fills that view.
            val timeText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_timetable_item_train_name)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_timetable_item_train_name))
            val trainNumberText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_timetable_item_train_number)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_timetable_item_train_number))
            val trainTypeText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_timetable_item_train_type)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_timetable_item_train_type))
            // seatsLayout is ll_cruising_layout and tabTypeLabel is tv_cruising_mode; the seat
            // container is numberAndTypeLayout below.
            val seatsLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_cruising_layout)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ll_cruising_layout))
            val tabTypeLabel = ViewBindings.findChildViewById<TextView>(view, R.id.tv_cruising_mode)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_cruising_mode))
            val numberAndTypeLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_timetable_container_seats)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ll_timetable_container_seats))
            // The route block is fetched as a plain View because RouteBaseBinding.bind does its
            // own LinearLayout cast and its own ten lookups under it.
            val listItemRouteBaseView = ViewBindings.findChildViewById<View>(view, R.id.list_item_route_base)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.list_item_route_base))
            // A child missing inside the route block throws from RouteBaseBinding.bind with that
            // inner id, only after all eight outer views were found.
            val listItemRouteBase = RouteBaseBinding.bind(listItemRouteBaseView)
            // Arguments follow the constructor order; with four TextView parameters, swapping two
            // of them would still compile.
            return ListItemTimetableBinding(view as LinearLayout, trainTypeIcon, timeText, trainNumberText, trainTypeText, seatsLayout, tabTypeLabel, numberAndTypeLayout, listItemRouteBase)
        }
    }
}
