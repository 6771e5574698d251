/*
 * Starts the order-creation screen for a chosen timetable item once its country codes are known.
 * When invoked with a CountryCodes value, it builds direction data from the view model's shared
 * bundles and default passenger count, and it treats the date as a one-way trip. It then rebuilds
 * the timetable item with the supplied codes in place of its own. All of this goes to
 * CreateOrderActivity in a single intent extra.
 */
package app.timetable.actions

import android.content.Intent

import androidx.fragment.app.FragmentActivity

import app.railway.model.CountryCodes

import by.syvetia.railwayclient.domain.model.Date
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import by.syvetia.railwayclient.presentation.orders.CreateOrderActivity
import by.syvetia.railwayclient.presentation.obrorel.DirectionBackedDate

import carselection.Direction
import carselection.DirectionData

    /**
     * Captures the view model, activity, date, item and list position up front, so only the
     * country codes need to be supplied when the action is invoked.
     */
    class StartOrderAction(
        val transferViewModel: TransferTimetableViewModel,
        val activity: FragmentActivity,
        val date: Date,
        val timetableItem: TimetableItem,
        val position: Int
    ) : Function1<CountryCodes, Unit> {

        override fun invoke(countryCodes: CountryCodes) {
            // Uses the view model's per-direction bundles and its default passenger count, so this
            // order starts from the same bundle state the screen holds.
            val directionData = DirectionData(
                transferViewModel.directionBundles,
                transferViewModel.selectNumberOfPassengersUseCase.defaultPassengers()
            )
            // The order flow is always opened as a one-way trip here, whatever the route looks
            // like.
            val directionBackedDate = DirectionBackedDate(date, Direction.ONE_WAY)

            // Copies every field of timetableItem except the from and to country codes, which come
            // from countryCodes. Because the arguments are positional, their order must follow the
            // TimetableItem constructor's parameter order exactly.
            val ti = TimetableItem(
                timetableItem.id,
                timetableItem.timetableId,
                timetableItem.minPrice,
                timetableItem.fromTime,
                timetableItem.fromTimeFormatted,
                timetableItem.fromDate,
                timetableItem.fromDateFormatted,
                timetableItem.toTime,
                timetableItem.toTimeFormatted,
                timetableItem.toDate,
                timetableItem.toDateFormatted,
                timetableItem.fromStationName,
                timetableItem.toStationName,
                timetableItem.fromStationId,
                timetableItem.toStationId,
                timetableItem.fromStationExp,
                timetableItem.toStationExp,
                timetableItem.isFromStationBorderline,
                timetableItem.isToStationBorderline,
                countryCodes.fromCountryCode,
                countryCodes.toCountryCode,
                timetableItem.fromMainStationCode,
                timetableItem.toMainStationCode,
                timetableItem.durationInMinutes,
                timetableItem.durationHours,
                timetableItem.durationMinutes,
                timetableItem.trainNumber,
                timetableItem.trainThread,
                timetableItem.trainName,
                timetableItem.trainType,
                timetableItem.trainDays,
                timetableItem.trainDaysExcept,
                timetableItem.places,
                timetableItem.tariff,
                timetableItem.isBy,
                timetableItem.isLeft,
                timetableItem.hasFreeSeats,
                timetableItem.isTicketSellingAllowed,
                timetableItem.isElectronicRegistrationAvailable,
                timetableItem.hasSeatsForDisabled,
                timetableItem.hasSeatsForPassengerWithBicycle,
                timetableItem.routeWithTransfer,
                timetableItem.transfer,
                timetableItem.withUKEB,
                timetableItem.withASMBP
            )

            // All order arguments travel under the single TIMETABLE_DATA key. The position is
            // forwarded unchanged, and the two trailing booleans are fixed at true and false.
            val startOrderIntent =
                Intent(activity, CreateOrderActivity::class.java).putExtra(
                    "TIMETABLE_DATA",
                    CreateOrderActivity.buildArguments(
                        directionData,
                        directionBackedDate,
                        ti,
                        position,
                        true,
                        false
                    )
                )
            // Launches from the stored activity, so that activity must still be usable when the
            // action runs.
            activity.startActivity(startOrderIntent)
        }
    }
