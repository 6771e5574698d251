/*
 * Sets up the seat selection container screen from a CarSelectionData. It sizes a seat range from
 * the screen and gets or creates the view model for the chosen car. It then fills the toolbar
 * texts, sets the toolbar navigation listener and subscribes to the view model's carriage tabs.
 * The subscription is added to the container's disposables, so the container owns its lifetime.
 */
package by.syvetia.railwayclient.presentation.seatselection
import carselection.describe
import app.selvodor.*

import android.content.res.Configuration

import androidx.lifecycle.ViewModelProvider

import consumers.FragmentEventConsumer
import display.LandOrPort
import navigation.NavigationClickListener
import seatselection.SeatRange
import seatselection.SeatSelectionViewModel as SeatsSelectionViewModel
import seatselection.SeatSelectionViewModelFactory as SeatsSelectionViewModelFactory
import app.selvodor.CarSelectionData

import by.rw.client.R

internal class ContainerSeatsSelectionInit(
    private val container: SeatsSelectionContainer
) : Function1<CarSelectionData, Unit> {

    override fun invoke(bundler: CarSelectionData) {
        val car = bundler.car
        val resources = container.resources
        val configuration = resources.configuration
        val displayMetrics = resources.displayMetrics
        val heightPixels = displayMetrics.heightPixels
        val widthPixels = displayMetrics.widthPixels
        // Orders the display sides so that both orientations give the same values. A 1080x2340
        // screen gives LandOrPort(2340, 1080) in portrait, as (height, width). Rotated to
        // landscape, width is 2340 and height is 1080, so it gives the same LandOrPort(2340,
        // 1080).
        val side = if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LandOrPort(widthPixels, heightPixels)
        } else {
            LandOrPort(heightPixels, widthPixels)
        }

        val seatRange = SeatRange(
            SeatsSelectionContainer.computeColumnWidth(side.port),
            SeatsSelectionContainer.computeColumnWidth(side.land))
        // ViewModelProvider returns the view model already held in the container's store if one
        // exists, so the factory and this seat range only take effect when it is first created.
        val viewModel = ViewModelProvider(
            container.viewModelStore,
            SeatsSelectionViewModelFactory(
                car, bundler.carType, bundler.timetableItem,
                bundler.numberOfPassengersByType,
                bundler.showSchemeOnly,
                seatRange)
        ).get(SeatsSelectionViewModel::class.java)

        with(container.binding) {
            val context = toolbar.context
            titleText.text = container.getString(R.string.title_seats_selection, bundler.direction.describe(context))
            carriageTypeText.text = container.getString(R.string.title_carriage_num_type).format(car.number, car.featureType)
            toolbar.setNavigationOnClickListener(NavigationClickListener(container, viewModel, 5))
        }
        container.binding.seatsLayout.progressText.text =
            container.getString(R.string.message_progress_loading_carriage_scheme)
        container.disposables.add(viewModel.carriageTabs.subscribe(FragmentEventConsumer(container, 5)))
    }

}
