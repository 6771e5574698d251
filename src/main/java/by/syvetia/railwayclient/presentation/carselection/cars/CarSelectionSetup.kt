/*
 * Builds the car list screen from a CarSelectionData. It takes a car view model scoped to the
 * fragment and a passengers view model scoped to the activity, then builds a CarsAdapter with
 * click, message, availability and guide callbacks and attaches it to the RecyclerView. Finally it
 * subscribes three observers on the view lifecycle: car state and shared passenger counts feed the
 * adapter, and dismiss events go to a ScreenObserver. It must run after the view is created,
 * because it reads the binding and viewLifecycleOwner.
 */
package by.syvetia.railwayclient.presentation.carselection.cars
import carselection.opposite
import app.selvodor.*

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.board.DispatchingObserver
import app.carlist.CarSelectedLambda
import carlist.CarSelectionViewModel
import app.carlist.CarSelectionViewModelFactory
import app.carlist.CarsAdapter
import app.carlist.FragmentStateObserver
import app.carlist.NumberOfPassengersByTypeProperty
import app.carlist.ShowAvailabilityLambda
import app.carlist.ShowGuideOnClickLambda
import app.carlist.ShowMessageDialogLambda
import carselection.Direction
import app.catalog.CarType
import app.common.ScreenObserver
import passengers.PassengersViewModel
import passengers.PassengersViewModelFactory
import app.selvodor.CarSelectionData

class CarSelectionSetup(
    private val fragment: CarSelectionFragment,
    private val activity: FragmentActivity,
    private val args: Bundle
) : (CarSelectionData) -> Unit {

    override fun invoke(data: CarSelectionData) {
        val timetableItem = data.timetableItem
        val place = data.place
        val initialStateValues = data.numberOfPassengersByType
        // Scoped to the fragment, so the timetable item and place reach the factory only when the
        // model is first created; later calls return the existing instance.
        val model = ViewModelProvider(fragment, CarSelectionViewModelFactory(timetableItem, place))[CarSelectionViewModel::class.java]
        // Scoped to the activity, so passenger counts outlive this fragment and are shared with
        // the activity's other fragments; initialStateValues only seed a new instance.
        val sharedModel = ViewModelProvider(activity, PassengersViewModelFactory(initialStateValues))[PassengersViewModel::class.java]
        with(fragment) {
            val carType = CarType.lookup(data.place.carType)
            val adapterItem = data.timetableItem
            val inflater = layoutInflater
            val direction = data.direction
            // FORWARD is always readable. For any other direction, readable is true only when the
            // data reports the opposite direction as not readable.
            val readable = when (direction) {
                Direction.FORWARD -> true
                else -> !data.isReadable(direction.opposite())
            }
            val onCarClicked = CarSelectedLambda(fragment, sharedModel, model, args, carType)
            val showError = ShowMessageDialogLambda(fragment)
            val showAvailability = ShowAvailabilityLambda(fragment, model, args)
            val onShowGuidClicked = ShowGuideOnClickLambda(this, model)
            val carsAdapter = CarsAdapter(inflater, carType, adapterItem, readable, onCarClicked, showError, showAvailability, onShowGuidClicked)

            with(binding) {
                with(rvCars) {
                    // Tells RecyclerView that adapter content changes never resize the list view
                    // itself, so item updates skip a full layout pass.
                    setHasFixedSize(true)
                    layoutManager = LinearLayoutManager(fragment.context)
                    adapter = carsAdapter
                }
            }

            // Observing with viewLifecycleOwner detaches these observers when the view is
            // destroyed, so a recreated view does not receive duplicate callbacks.
            model.carsState.observe(viewLifecycleOwner,
                    FragmentStateObserver(carsAdapter, this, binding, 0)
            )

            sharedModel.passengersLiveData.observe(viewLifecycleOwner,
                    DispatchingObserver(NumberOfPassengersByTypeProperty(carsAdapter), 2)
            )

            model.dismissEvent.observe(
                    viewLifecycleOwner,
                    ScreenObserver(fragment, 3)
            )
        }
    }
}
