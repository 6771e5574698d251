/*
 * Builds the seat list screen's binding from the fragment's existing view, finding each child by
 * resource id. Plain widgets are cast to their types. The included layouts (action info, bottom
 * shadow, compartment selection, timetable item) are first wrapped in their own binding objects. A
 * missing id throws a NullPointerException that names its resource, and the root must be a
 * ConstraintLayout. The constructor arguments follow the binding's parameter order, so a new view
 * needs its own lookup and the matching slot.
 */
package by.syvetia.railwayclient.presentation.seatselection

import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActionsBinding
import app.binding.SingleViewBinding
import app.binding.TimetableItemBinding
import app.binding.CompartmentTypeBinding
import app.binding.FragmentSeatsSelectionListBinding
import androidx.viewbinding.ViewBindings as ViewFinder
import by.rw.client.R

class SeatsBinder : (Fragment) -> FragmentSeatsSelectionListBinding {

    override fun invoke(fragment: Fragment): FragmentSeatsSelectionListBinding {
        // requireView throws when the fragment has no view, so this only works between view
        // creation and destruction.
        val view = fragment.requireView()
        val id = R.id.actionFrame
        val actionFrame: FrameLayout = ViewFinder.findChildViewById(view, id) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        val id2 = R.id.action_info_layout
        // This is typed only as View because it is handed straight to ActionsBinding.bindAction,
        // not used directly.
        val view2 = ViewFinder.findChildViewById<android.view.View>(view, id2)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id2)}")
        val actionInfoLayout = ActionsBinding.bindAction(view2)

        val id3 = R.id.bottom_shadow
        val view3 = ViewFinder.findChildViewById<android.view.View>(view, id3)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id3)}")
        // The shadow view is wrapped as it is, with no child lookups.
        val bottomShadow = SingleViewBinding(view3)

        val id4 = R.id.coordinator
        val coordinator: CoordinatorLayout = ViewFinder.findChildViewById(view, id4) as CoordinatorLayout?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id4)}")

        val id5 = R.id.layout_compartment_sex_selection
        val view5 = ViewFinder.findChildViewById<android.view.View>(view, id5)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id5)}")
        // The included compartment layout gets its own binding from its root view.
        val layoutCompartmentSexSelection = CompartmentTypeBinding.bind(view5)

        val id6 = R.id.list_item_timetable_base
        val view6 = ViewFinder.findChildViewById<android.view.View>(view, id6)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id6)}")
        val listItemTimetableBase = TimetableItemBinding.bindTimetableItem(view6)

        val id7 = R.id.number_of_seats_hint
        val numberOfSeatsHint: TextView = ViewFinder.findChildViewById(view, id7) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id7)}")

        val id8 = R.id.scroller
        val scroller: NestedScrollView = ViewFinder.findChildViewById(view, id8) as NestedScrollView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id8)}")

        val id9 = R.id.seats_recycler
        val seatsRecycler: RecyclerView = ViewFinder.findChildViewById(view, id9) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id9)}")
        // The argument order must match the binding's constructor, since several slots share a
        // type and a swap would still compile.
        return FragmentSeatsSelectionListBinding(
            view as ConstraintLayout,
            actionFrame,
            actionInfoLayout,
            bottomShadow,
            coordinator,
            layoutCompartmentSexSelection,
            listItemTimetableBase,
            numberOfSeatsHint,
            scroller,
            seatsRecycler
        )
    }
}
