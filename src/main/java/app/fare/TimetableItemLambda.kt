/*
 * Given the destination activity, submits a CountryCheckContinuation to the presenter's
 * countriesByCode, carrying the timetable item, the passenger data and its passenger number.
 */
package app.fare

import androidx.fragment.app.FragmentActivity
import app.util.submit
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem

class TimetableItemLambda(
    private val presenter: PassengersDataViewModel,
    private val passengerData: PassengerData,
    private val timetableItem: TimetableItem
) : (FragmentActivity) -> Unit {
    override fun invoke(destinationActivity: FragmentActivity) {
        presenter.countriesByCode.submit(
            CountryCheckContinuation(
                presenter,
                timetableItem,
                passengerData,
                destinationActivity,
                passengerData.passengerNumber
            )
        )
    }
}
