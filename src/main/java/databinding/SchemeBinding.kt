package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import app.binding.ActionsBinding
import app.binding.CompartmentTypeBinding
import app.binding.SingleViewBinding
import app.binding.TimetableItemBinding
import by.syvetia.railwayclient.presentation.views.TrainSchemeView
import by.syvetia.railwayclient.utils.VerticalTextView

/**
 * The views of fragment_seats_selection_scheme, bound by SchemeSeatsSelectionFragment's binding
 * factory. The action block, the compartment selection and the train line are also reachable under
 * the names the scheme setup uses.
 */
class SchemeBinding(
    val rootView: ConstraintLayout,
    val actionFrame: FrameLayout,
    val actionInfo: ActionsBinding,
    val arrowDown: ImageView,
    val arrowUp: ImageView,
    val bottomShadow: SingleViewBinding,
    val coordinator: CoordinatorLayout,
    val delimiter: View,
    val directionSection: LinearLayout,
    val compartmentSexSelection: CompartmentTypeBinding,
    val timetableItem: TimetableItemBinding,
    val numberOfSeatsHint: TextView,
    val scaleImageView: TrainSchemeView,
    val scroller: NestedScrollView,
    val tvDirection: VerticalTextView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    val actionBinding: ActionsBinding get() = actionInfo

    /** The compartment selection, under the name the scheme's observers use (read from Java too). */
    @JvmField
    val layoutCompartmentTypeSelection: CompartmentTypeViews = CompartmentTypeViews(compartmentSexSelection)

    val compartmentType: CompartmentTypeViews get() = layoutCompartmentTypeSelection

    /** The "select N seats" prompt above the scheme. */
    @JvmField
    val selectSeatsText: TextView = numberOfSeatsHint

    val listItemTimetableBase: TimetableItemBinding get() = timetableItem
}

/** The views of layout_compartment_sex_selection, typed: its section (the root) and its radio group. */
class CompartmentTypeViews(binding: CompartmentTypeBinding) {
    @JvmField val compartmentTypeSection: LinearLayout = binding.root as LinearLayout
    @JvmField val compartmentTypeGroup: RadioGroup = binding.compartmentTypeGroup as RadioGroup
    @JvmField val compartmentTypeRG: RadioGroup = compartmentTypeGroup
}
