package app.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * The views of fragment_seats_selection_list, bound by SeatsBinder. The action block and the
 * compartment selection are also reachable under the shorter names the list setup uses.
 */
class FragmentSeatsSelectionListBinding(
    val rootView: ConstraintLayout,
    val actionFrame: FrameLayout,
    val actionInfoLayout: ActionsBinding,
    val bottomShadow: SingleViewBinding,
    val coordinator: CoordinatorLayout,
    val layoutCompartmentSexSelection: CompartmentTypeBinding,
    val listItemTimetableBase: TimetableItemBinding,
    val numberOfSeatsHint: TextView,
    val scroller: NestedScrollView,
    val seatsRecycler: RecyclerView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    val actionInfo: ActionsBinding get() = actionInfoLayout

    val compartmentSexSelection: CompartmentTypeBinding get() = layoutCompartmentSexSelection
}
