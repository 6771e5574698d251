/*
 * Shows the order screen that starts with car selection. On its first creation it reads the
 * "TIMETABLE_DATA" bundle from the launching intent, and the injected router puts a
 * CarSelectionContainerFragment built from that bundle into the main container. buildArguments
 * builds such a bundle from direction data, a date, a timetable item and a car type index. A
 * passenger picked on another screen comes back under request code 1 and is passed to the
 * passengers data view model. Injection in onCreate has to happen before the router is used.
 */
package by.syvetia.railwayclient.presentation.orders

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.domain.model.PassengerItem
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import by.syvetia.railwayclient.presentation.carselection.CarSelectionContainerFragment
import by.syvetia.railwayclient.presentation.obrorel.DirectionBackedDate
import by.syvetia.railwayclient.presentation.utils.font.PermanentFontSizeActivity
import by.rw.client.R
import carbundle.CarSelectionBundle
import carselection.DirectionData
import app.di.AppComponent
import app.fare.PassengersDataViewModel
import app.fare.PassengersDataViewModelFactory
import javax.inject.Inject
import app.carselection.routing.CarSelectionRouter

class CreateOrderActivity : PermanentFontSizeActivity() {

    /**
     * Set by the auth component's inject call in onCreate; reading it before that throws because
     * it is lateinit.
     */
    @Inject
    lateinit var carSelectionRouter: CarSelectionRouter

    companion object {
        /**
         * Fills a CarSelectionBundle for the backed direction and returns its arguments bundle.
         * JvmStatic lets Java callers call it on the class itself.
         */
        @JvmStatic
        fun buildArguments(
            data: DirectionData,
            directionBackedDate: DirectionBackedDate,
            timetableItem: TimetableItem,
            carTypeIndex: Int,
            canSelectMoreTickets: Boolean,
            showSchemeOnly: Boolean
        ): Bundle {
            return CarSelectionBundle(directionBackedDate.direction).run {
                withPassengers(data.numberOfPassengersByType)
                withCanSelectMoreTickets(canSelectMoreTickets)
                withSchemeOnly(showSchemeOnly)

                // Each direction's bundle is stored under direction.toString(), so two directions
                // with the same string form leave only the later bundle.
                data.bundlesByDirection.forEach { (direction, bundle) ->
                    arguments.putBundle(direction.toString(), bundle)
                }

                withDateForward(directionBackedDate.date)
                withTimetableItem(timetableItem)
                withCarType(carTypeIndex)
                arguments
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1: a passenger was picked for the order
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            // The !! throws if the result intent has no "PASSENGER" extra.
            val passengerItem = data.getParcelableExtra<PassengerItem>("PASSENGER")!!
            // -1 is passed on unchanged when "PASSENGER_NUMBER" is missing.
            val passengerNumber = data.getIntExtra("PASSENGER_NUMBER", -1)

            // The provider is scoped to this activity, so each result reaches the same view model
            // instance, which also survives configuration changes.
            ViewModelProvider(this, PassengersDataViewModelFactory())
                .get<PassengersDataViewModel>()
                .displayFareDocumentType(passengerNumber, passengerItem)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (Application.appComponent as AppComponent).createAuthComponent().inject(this)

        setContentView(R.layout.activity_order)
        // After recreation the fragment manager restores the existing fragment, so it is only
        // added on a fresh start.
        if (savedInstanceState == null) {
            val timetableData = intent.getBundleExtra("TIMETABLE_DATA")

            // И поехали заполнять фрагмент
            timetableData?.let {
                // If the intent has no timetable bundle, no fragment is added and the container
                // stays empty.
                carSelectionRouter.replaceFragment(
                    supportFragmentManager,
                    R.id.main_fragment_container,
                    CarSelectionContainerFragment.newInstance(it)
                )
            }
        }
    }
}
