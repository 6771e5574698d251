/*
 * Wraps the shared route block of a timetable row: departure and arrival time, station and date,
 * the trip duration, an electronic-registration text and bicycle and disability icons.
 * ListItemTimetableBinding.bind finds this block under a timetable row and passes it here, so the
 * block must be a LinearLayout holding all ten views. bind looks each child up by id in
 * declaration order and throws a NullPointerException naming the first missing id; the root is
 * cast only after all ten are found.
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
 * The views of list_item_route_base, the times, stations, dates, duration and feature marks of a route.
 */
class RouteBaseBinding(
    val rootView: LinearLayout,
    val tvTimetableItemFromTime: TextView,
    val tvTimetableItemFromStation: TextView,
    val tvTimetableItemFromDate: TextView,
    val tvTimetableItemToTime: TextView,
    val tvTimetableItemToStation: TextView,
    val tvTimetableItemToDate: TextView,
    val tvTimetableItemDuration: TextView,
    val tvTimetableItemElectronicRegistrationAvailable: TextView,
    val ivTimetableItemBicycle: ImageView,
    val ivTimetableItemDisability: ImageView
) : ViewBinding {

    /**
     * Returning LinearLayout narrows ViewBinding's View return, so callers reach the layout
     * without a cast.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /** Binds an inflated list_item_route_base; a missing view throws with its id name. */
        @JvmStatic
        fun bind(view: View): RouteBaseBinding {
            // The lookup searches below the given view, not the view itself, so bind must receive
            // the block's root rather than one of its children.
            val tvTimetableItemFromTime = ViewBindings.findChildViewById<TextView>(view, R.id.tv_timetable_item_from_time)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_timetable_item_from_time))
            val tvTimetableItemFromStation = ViewBindings.findChildViewById<TextView>(view, R.id.tv_timetable_item_from_station)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_timetable_item_from_station))
            val tvTimetableItemFromDate = ViewBindings.findChildViewById<TextView>(view, R.id.tv_timetable_item_from_date)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_timetable_item_from_date))
            // Departure views are looked up before arrival views: with both
            // tv_timetable_item_from_date and tv_timetable_item_to_time absent, the message names
            // only the from-date id.
            val tvTimetableItemToTime = ViewBindings.findChildViewById<TextView>(view, R.id.tv_timetable_item_to_time)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_timetable_item_to_time))
            val tvTimetableItemToStation = ViewBindings.findChildViewById<TextView>(view, R.id.tv_timetable_item_to_station)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_timetable_item_to_station))
            val tvTimetableItemToDate = ViewBindings.findChildViewById<TextView>(view, R.id.tv_timetable_item_to_date)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_timetable_item_to_date))
            val tvTimetableItemDuration = ViewBindings.findChildViewById<TextView>(view, R.id.tv_timetable_item_duration)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_timetable_item_duration))
            val tvTimetableItemElectronicRegistrationAvailable = ViewBindings.findChildViewById<TextView>(view, R.id.tv_timetable_item_electronic_registration_available)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_timetable_item_electronic_registration_available))
            // The bicycle and disability marks are looked up last, so a missing icon is reported
            // only when every text view was found.
            val ivTimetableItemBicycle = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_timetable_item_bicycle)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_timetable_item_bicycle))
            val ivTimetableItemDisability = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_timetable_item_disability)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_timetable_item_disability))
            // Ten arguments, eight of them TextView, go in constructor order; swapping two
            // TextViews compiles but fills the wrong fields.
            return RouteBaseBinding(view as LinearLayout, tvTimetableItemFromTime, tvTimetableItemFromStation, tvTimetableItemFromDate, tvTimetableItemToTime, tvTimetableItemToStation, tvTimetableItemToDate, tvTimetableItemDuration, tvTimetableItemElectronicRegistrationAvailable, ivTimetableItemBicycle, ivTimetableItemDisability)
        }
    }
}
