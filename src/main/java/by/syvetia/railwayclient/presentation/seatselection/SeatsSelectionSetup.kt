/*
 * Connects the list-style seat selection screen to its view model. invoke gets or creates a
 * SeatsSelectionViewModel in the fragment's store and binds the timetable item. It ties observers
 * for seat count, compartment type, seats, messages and state to the view lifecycle, and sets up
 * the seat grid, the radio group and the action button. Along the way it reads the view model's
 * current values once, to choose a passenger message and to decide whether to add a
 * SwitchObserver. At the end it offers the pre-order dialog when the carriage DTO calls for one.
 */
package by.syvetia.railwayclient.presentation.seatselection

import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.board.DispatchingObserver
import app.board.ObserverDispatcher2
import by.syvetia.railwayclient.data.api.dto.carriages.CarriageDTO
import by.syvetia.railwayclient.domain.model.Carriage
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import by.syvetia.railwayclient.utils.dialogs.InfoDialog
import by.rw.client.R
import app.common.ScreenObserver
import app.preorder.ActionClickListener
import app.filtration.SwitchObserver
import recycler.TimetableItemBinder
import seatselection.CarSeatSelectedAction
import seatselection.CarriageInfoAdapter
import seatselection.SeatsSelectionViewModel
import seatselection.SeatsSelectionViewModelFactory
import seatselection.ViewModelCheckedListener
import app.selvodor.CarSelectionData
import formatting.TimetableItemFormatter as TimetableItemConfig
import views.setVisible

class SeatsSelectionSetup(
    val fragment: ListSeatsSelectionFragment,
    val carriage: Carriage,
    val seatSelectionAvailable: Boolean,
    val carriageDto: CarriageDTO?,
) : (CarSelectionData) -> Unit {
    override fun invoke(bundler: CarSelectionData) {
        val timetableItem: TimetableItem = bundler.getTimetableItem()

        // The provider reuses any view model already stored for this fragment, so the factory
        // arguments only matter the first time.
        val viewModel =
            ViewModelProvider(
                fragment.viewModelStore,
                SeatsSelectionViewModelFactory(bundler, carriage, seatSelectionAvailable, null),
            )
                .get(SeatsSelectionViewModel::class.java)

        TimetableItemBinder.Helper.bindTimetableItem(
            TimetableItemConfig(),
            fragment.binding.listItemTimetableBase,
            timetableItem,
        )

        // Observers tied to viewLifecycleOwner are removed when the fragment's view is destroyed.
        viewModel.seatCountLiveData.observe(
            fragment.viewLifecycleOwner,
            ObserverDispatcher2(fragment, 14),
        )

        viewModel.compartmentType.observe(
            fragment.viewLifecycleOwner,
            DispatchingObserver(fragment.binding.compartmentSexSelection, 18),
        )

        // These are snapshots read once during setup, so later changes to the live data do not
        // rerun the checks below.
        val seats = viewModel.seatsLiveData.value
        val seatCount = viewModel.seatCountLiveData.value ?: 0

        // This is true only when a compartment type is set, at most one seat is counted, a seats
        // list exists and some seat literal contains one of the two marker letters; a null count
        // is treated as zero.
        val hasPersonsGender =
            (viewModel.compartmentType.value != null && seatCount <= 1 && seats != null) &&
                    (0 until seats.size).any {
                        (seats[it].seatNumberLiteral.contains("М")) ||
                                (seats[it].seatNumberLiteral.contains("Ж"))
                    }

        // When the markers are present, the single-passenger message is shown; otherwise a set
        // compartment type with more than one seat gets the many-passengers message, and every
        // other case shows nothing.
        if (hasPersonsGender) {
            fragment.showMessage(
                fragment.getString(R.string.message_car_with_gender_one_passenger),
            )
        } else {
            val persons = viewModel.seatCountLiveData.value ?: 0
            if (viewModel.compartmentType.value != null) {
                if (persons > 1) {
                    fragment.showMessage(
                        fragment.getString(R.string.message_car_with_gender_many_passengers),
                    )
                }
            }
        }

        (
            fragment.binding
                .compartmentSexSelection
                .compartmentTypeGroup as RadioGroup
        )
            .setOnCheckedChangeListener(
                ViewModelCheckedListener(viewModel),
            )

        val seatSelectedAction = CarSeatSelectedAction(viewModel)

        val seatsSelectionAdapter =
            ListSeatsSelectionFragment.SeatAdapter(seatSelectedAction)

        fragment.binding.seatsRecycler.apply {
            // Seats are laid out six to a row.
            layoutManager = GridLayoutManager(fragment.activity, 6)
            addItemDecoration(
                ListSeatsSelectionFragment.GridSpacingDecoration(
                    R.dimen.list_seat_selection_ceiling_gap,
                    context,
                    false,
                ),
            )
            adapter = seatsSelectionAdapter
        }
        // The adapter receives seat updates from here on, so the grid stays empty until the live
        // data holds a value.
        viewModel.seatsLiveData
            .observe(
                fragment.viewLifecycleOwner,
                ScreenObserver(seatsSelectionAdapter, 14),
            )

        val seatsPlaces = viewModel.seatsLiveData.value
        val infoSeatsCount = viewModel.seatCountLiveData.value ?: 0
        // Unlike the check above, three marker letters count here, and a missing seats list gives
        // false.
        val seatsHaveGender =
            if (viewModel.compartmentType.value == null || infoSeatsCount > 1) {
                false
            } else {
                seatsPlaces?.any {
                    (
                            it.seatNumberLiteral.contains("М")
                                    || it.seatNumberLiteral.contains("Ж")
                                    || it.seatNumberLiteral.contains("С")
                            )
                } ?: false
            }

        // This adds a second observer to compartmentType next to the one registered earlier, and
        // only for cars whose seats carry the markers.
        if (seatsHaveGender) {
            viewModel
                .compartmentType
                .observe(
                    fragment.viewLifecycleOwner,
                    SwitchObserver(viewModel, seatsSelectionAdapter, 2),
                )
        }

        val fragmentActionsBinding = fragment.binding.actionFrame
        // The action frame is visible only when seat selection is available for this carriage.
        val isActionFrameAvailable = seatSelectionAvailable
        fragmentActionsBinding.setVisible(isActionFrameAvailable)

        with(fragment.binding.actionInfo) {
            (extra as AppCompatButton).setOnClickListener(
                ActionClickListener(fragment, viewModel, carriageDto, 3),
            )
            (recycler as RecyclerView).adapter = CarriageInfoAdapter()
            viewModel.messageEvent.observe(
                fragment.viewLifecycleOwner,
                DispatchingObserver(fragment, 19),
            )
            viewModel.stateLiveData.observe(
                fragment.viewLifecycleOwner,
                ScreenObserver(this, 15),
            )
        }

        showPreOrderInfo(viewModel)
    }

    private fun showPreOrderInfo(viewModel: SeatsSelectionViewModel) {
        // The dialog appears only when a carriage DTO was given and the view model reports a
        // pre-order message for it; it is shown through the child fragment manager, so it belongs
        // to this fragment.
        carriageDto?.let {
            if (viewModel.hasPreOrderMessage(it)) {
                InfoDialog().apply {
                    title =
                        fragment.getString(R.string.electronic_registration_dialog_title_m7)
                    info =
                        fragment.getString(
                            R.string.electronic_registration_dialog_message_m7,
                        )
                }.showInfo(fragment.childFragmentManager)
            }
        }
    }
}
