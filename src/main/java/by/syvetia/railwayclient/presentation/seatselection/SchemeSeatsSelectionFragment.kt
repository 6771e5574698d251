/*
 * Shows the seat scheme of one carriage and connects it to seat selection. onViewCreated caps the
 * scroller's width with the shared TrainSchemeConfig.maxSupportedWidth and makes the scroller
 * taller than the screen. It then reads the carriage, the carriage graphic for the current
 * orientation and the seat-selection flag from the fragment arguments. It passes these to
 * SchemeSeatsSelectionInit, together with a CarSelection built from the parent fragment's
 * arguments. SchemeAdapter registers itself with a TrainSchemeView and turns seat taps into
 * CarSeat selections, while SchemeBindingFactory looks up every view the binding needs and fails
 * on the first one that is absent.
 */
package by.syvetia.railwayclient.presentation.seatselection

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import by.syvetia.railwayclient.data.api.dto.carriages.CarriageDTO
import by.syvetia.railwayclient.data.api.dto.carriages.CarriageGraphicDTO
import by.syvetia.railwayclient.domain.model.Carriage
import by.syvetia.railwayclient.presentation.views.TrainSchemeView
import by.syvetia.railwayclient.utils.VerticalTextView
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import app.carseat.CarSeat
import carselection.CarBundleReader
import com.google.gson.internal.FragmentUtils
import app.binding.ActionsBinding
import app.binding.CompartmentTypeBinding
import databinding.SchemeBinding
import app.binding.SingleViewBinding
import app.binding.TimetableItemBinding
import androidx.viewbinding.ViewBindings as ViewLookup
import app.selvodor.CarSelection
import app.localization.TrainSchemeConfig

class SchemeSeatsSelectionFragment :
    Fragment(R.layout.fragment_seats_selection_scheme) {
    /**
     * The binding is built lazily by SchemeBindingFactory, which calls requireView, so it can only
     * be read once the view exists, as it is in onViewCreated.
     */
    val binding: SchemeBinding by viewBinding(SchemeBindingFactory())

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        val layoutParams = binding.scroller.layoutParams as ConstraintLayout.LayoutParams
        // The cap is whatever SeatsSelectionContainer.computeColumnWidth last stored, so the
        // scheme is never wider than that computation allowed.
        layoutParams.matchConstraintMaxWidth =
            TrainSchemeConfig.maxSupportedWidth

        // Scroller height is 1.3 of the screen height
        val height = (binding.scroller.context.resources.displayMetrics.heightPixels * 1.3).toInt()
        // The new params are built from the ones just changed, so the width cap set above is
        // already in them when only the height is replaced.
        val lp =
            ConstraintLayout.LayoutParams(
                layoutParams,
            ).apply {
                this.height = height
            }
        binding.scroller.layoutParams = lp

        val args = FragmentUtils.requireFragmentArguments(this)
        // Landscape and portrait read different argument keys, and a missing graphic for the
        // current orientation fails at once with IllegalArgumentException instead of later inside
        // the scheme.
        val carriageGraphicDTO: CarriageGraphicDTO =
            (
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    args.getParcelable("CARRIAGE_GRAPHIC_INFO_LANDSCAPE")
                } else {
                    args.getParcelable(
                        "CARRIAGE_GRAPHIC_INFO_PORTRAIT",
                    )
                }
            ) ?: throw IllegalArgumentException(
                "CarriageGraphicDTO should not be null",
            )
        // A missing carriage entry throws NullPointerException through the !! operators, and an
        // absent seat-selection flag reads as false, which is the Bundle default.
        val carriageDto: CarriageDTO = args.getParcelable("CARRIAGE_DTO")!!
        val carriage: Carriage = args.getParcelable("CARRIAGE")!!
        val isSeatSelectionAvailable: Boolean =
            args.getBoolean("IS_SEAT_SELECTION_AVAILABLE")

        // Seat state comes from the parent fragment's arguments, while this fragment's own
        // arguments carry only the carriage data read above.
        FragmentUtils.withParentArguments(this) { _, parentArgs ->
            SchemeSeatsSelectionInit(this, carriage, isSeatSelectionAvailable, carriageGraphicDTO, carriageDto)
                .invoke(CarSelection(parentArgs, CarBundleReader(), null))
        }
    }

    /**
     * Connects the scheme view to the seat data: creating it registers it as the view's adapter,
     * and onItemSelected receives the seat picked by a tap.
     */
    class SchemeAdapter(
        val carriageGraphicDTO: CarriageGraphicDTO,
        val trainSchemeView: TrainSchemeView,
        val onItemSelected: (seat: CarSeat) -> Unit,
    ) {
        /**
         * Taps are matched only against this list, so every tap is ignored while it is empty.
         */
        val items = mutableListOf<CarSeat>()

        init {
            trainSchemeView.setAdapter(this)
        }

        /** A tap on the scheme's seat [seatNumber] selects that seat, when the car has it. */
        fun onSeatClick(seatNumber: String) {
            // The match uses the numeric seat number; if numbers repeat, the first seat in list
            // order wins, and an unknown number does nothing.
            items.find { it.seatnumberNumeric == seatNumber }?.let(onItemSelected)
        }
    }

    class SchemeBindingFactory : (Fragment) -> SchemeBinding {
        // Binds the layout views, failing with the id of the first missing one
        override fun invoke(fragment: Fragment): SchemeBinding {
            val view = fragment.requireView()
            // Each step sets id before its lookup, so an early return leaves id naming the view
            // that was not found.
            var id = R.id.actionFrame
            run {
                // A view that exists but has another type fails here with ClassCastException, not
                // with the missing-view error below.
                val actionFrame = ViewLookup.findChildViewById(view, id) as FrameLayout? ?: return@run
                id = R.id.action_info_layout
                val actionInfoView = ViewLookup.findChildViewById<View>(view, id) ?: return@run
                val actionInfo = ActionsBinding.bindAction(actionInfoView)
                id = R.id.arrowDown
                val arrowDown = ViewLookup.findChildViewById(view, id) as ImageView? ?: return@run
                id = R.id.arrowUp
                val arrowUp = ViewLookup.findChildViewById(view, id) as ImageView? ?: return@run
                id = R.id.bottom_shadow
                val bottomShadowView = ViewLookup.findChildViewById<View>(view, id) ?: return@run
                val bottomShadow = SingleViewBinding(bottomShadowView)
                id = R.id.coordinator
                val coordinator = ViewLookup.findChildViewById(view, id) as CoordinatorLayout? ?: return@run
                id = R.id.delimiter
                val delimiter = ViewLookup.findChildViewById<View>(view, id) ?: return@run
                id = R.id.direction_section
                val directionSection = ViewLookup.findChildViewById(view, id) as LinearLayout? ?: return@run
                id = R.id.layout_compartment_sex_selection
                val compartmentSexSelectionView = ViewLookup.findChildViewById<View>(view, id) ?: return@run
                val compartmentSexSelection = CompartmentTypeBinding.bind(compartmentSexSelectionView)
                id = R.id.list_item_timetable_base
                val timetableItemView = ViewLookup.findChildViewById<View>(view, id) ?: return@run
                val timetableItem = TimetableItemBinding.bindTimetableItem(timetableItemView)
                id = R.id.number_of_seats_hint
                val numberOfSeatsHint = ViewLookup.findChildViewById(view, id) as TextView? ?: return@run
                id = R.id.scaleImageView
                val scaleImageView = ViewLookup.findChildViewById(view, id) as TrainSchemeView? ?: return@run
                id = R.id.scroller
                val scroller = ViewLookup.findChildViewById(view, id) as NestedScrollView? ?: return@run
                id = R.id.tvDirection
                val tvDirection = ViewLookup.findChildViewById(view, id) as VerticalTextView? ?: return@run
                // The root view itself must be a ConstraintLayout, or this cast throws.
                return SchemeBinding(
                    view as ConstraintLayout,
                    actionFrame,
                    actionInfo,
                    arrowDown,
                    arrowUp,
                    bottomShadow,
                    coordinator,
                    delimiter,
                    directionSection,
                    compartmentSexSelection,
                    timetableItem,
                    numberOfSeatsHint,
                    scaleImageView,
                    scroller,
                    tvDirection,
                )
            }
            // This is reached only after a lookup returned null, and id still names that view.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    companion object
}
