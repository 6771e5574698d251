/*
 * Sets up the scheme-based seat selection fragment from a CarSelectionData. It gets the view model
 * for the carriage and its graphic, binds the timetable item, and connects the view model's
 * LiveData to the fragment, the scheme adapter and the action panel. Seat taps on the scaled image
 * reach the view model through the adapter's click handler. It then loads the carriage scheme
 * image from a file in the cache directory. When the view model asks for it, it also shows an
 * electronic registration info dialog.
 */
package by.syvetia.railwayclient.presentation.seatselection
import app.selvodor.*

import android.net.Uri

import androidx.lifecycle.ViewModelProvider

import app.preorder.ActionClickListener
import formatting.TimetableItemFormatter
import livedata.SchemeBindingObserver
import app.board.DispatchingObserver as ValueObserver
import app.board.ObserverDispatcher as ViewObserver
import recycler.TimetableItemBinder
import schemes.schemeImageUrl
import seatselection.SeatTypeCheckedListener as CompartmentTypeCheckedListener
import seatselection.SeatsSelectionViewModel as SchemeSeatsSelectionViewModel
import seatselection.SeatsSelectionViewModelFactory as SchemeSeatsSelectionViewModelFactory
import seatselection.SchemeSeatsObserver as SchemeSelectionObserver
import seatselection.SeatClickHandler
import seatselection.CarriageInfoAdapter as SeatListAdapter
import app.selvodor.CarSelectionData
import app.common.ScreenObserver as BindingStateObserver
import views.setVisible as toggleViewVisibility

import by.syvetia.railwayclient.data.api.dto.carriages.CarriageDTO
import by.syvetia.railwayclient.data.api.dto.carriages.CarriageGraphicDTO
import by.syvetia.railwayclient.domain.model.Carriage
import by.syvetia.railwayclient.utils.dialogs.InfoDialog
import by.rw.client.R

import com.davemorrissey.labs.subscaleview.ImageSource

import java.io.File

internal class SchemeSeatsSelectionInit(
    private val fragment: SchemeSeatsSelectionFragment,
    private val carriage: Carriage,
    private val enabled: Boolean,
    private val carriageGraphic: CarriageGraphicDTO,
    private val carriageDto: CarriageDTO
) : Function1<CarSelectionData, Unit> {

    override fun invoke(bundler: CarSelectionData) {
        val timetableItem = bundler.timetableItem
        // Uses the fragment's own store, so a recreated fragment gets the view model that is
        // already stored; the factory only runs when none exists.
        val viewModel = ViewModelProvider(
            fragment.viewModelStore,
            SchemeSeatsSelectionViewModelFactory(bundler, carriage, enabled, carriageGraphic)
        ).get(SchemeSeatsSelectionViewModel::class.java)

        with(fragment) {

            TimetableItemBinder.bind(TimetableItemFormatter(), binding.listItemTimetableBase, timetableItem)

            viewModel.total.observe(viewLifecycleOwner, SchemeSelectionObserver(fragment, 0))
            viewModel.passengerCount.observe(viewLifecycleOwner, SchemeSelectionObserver(fragment, 1))

            with(binding.compartmentType) {

                compartmentTypeGroup.setOnCheckedChangeListener(
                    CompartmentTypeCheckedListener(viewModel, 1)
                )
            }


            // The adapter holds the image view and a click handler that wraps the view model, so
            // seat taps reach the view model. The schemeState observer below feeds each new state
            // into the adapter.
            val adapter = SchemeSeatsSelectionFragment.SchemeAdapter(carriageGraphic, binding.scaleImageView,
                SeatClickHandler(viewModel))


            viewModel.schemeState.observe(viewLifecycleOwner, ValueObserver(adapter, 21))
            val fragmentBinding = binding
            viewModel.actionClick.observe(viewLifecycleOwner,
                SchemeBindingObserver(carriageGraphic, fragmentBinding, 7))

            // The action frame is visible only when enabled is true. Its listeners and observers
            // are still set up while it is hidden.
            toggleViewVisibility(binding.actionFrame, enabled)
            val actionBinding = binding.actionBinding
            with(actionBinding) {

                actionButton.setOnClickListener(ActionClickListener(fragment, viewModel, carriageDto, 1))
                recycler.adapter = SeatListAdapter()
                viewModel.seats.observe(viewLifecycleOwner, BindingStateObserver(fragment, 17))
                viewModel.listSelection.observe(viewLifecycleOwner, ViewObserver(actionBinding, 16))
            }

            // The scheme image is cached under the hash of its url
            val schemeUrl = schemeImageUrl(carriageGraphic.modelId)
            val context = binding.scaleImageView.context
            // hashCode is an Int, so the file name is its decimal text and may begin with a minus
            // sign. The same url always maps to the same name.
            val carriageScheme = File(context.cacheDir.path, schemeUrl.hashCode().toString())
            binding.scaleImageView.setImage(ImageSource.uri(Uri.fromFile(carriageScheme)))

            if (viewModel.indicateElectronicRegistration(carriageDto)) {
                val dialog = InfoDialog()
                dialog.title = getString(R.string.electronic_registration_dialog_title_m7)
                dialog.info = getString(R.string.electronic_registration_dialog_message_m7)
                // Showing the dialog through childFragmentManager ties it to this fragment.
                dialog.showInfo(childFragmentManager)
            }
        }
    }
}
