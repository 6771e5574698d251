package app.timetable.actions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di.AppComponent
import app.mapping.TicketRepository
import app.order.sort.OrderSortType
import app.sorting.SourceHolder
import by.syvetia.railwayclient.domain.model.RouteWithTransfer
import by.syvetia.railwayclient.domain.model.entities.Station
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import trains.RouteTitleFormatter

/**
 * Builds the transfer details view model for one route with transfers and order type, with the
 * rest of its dependencies from [appComponent].
 */
class TransferTimetableViewModelFactory(private val appComponent: AppComponent) {

    fun create(routeWithTransfer: RouteWithTransfer, uOrderType: OrderSortType): ViewModelProvider.Factory =
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = TransferTimetableViewModel(
                RouteTitleFormatter(appComponent.context),
                appComponent.appSettings,
                appComponent.passengerCountAdjusterProvider.get(),
                routeWithTransfer,
                uOrderType,
                SourceHolder(TicketRepository(appComponent.databaseProvider.get())),
                appComponent.dateAndTimeManagerProvider.get(),
                appComponent.analyticsManagerProvider.get(),
                DefaultFragmentNavigator()
            ) as T
        }
}

/** The stations with these express codes (the station table's code lookup), as a stream. */
fun app.dao.StationDao.getStationsByExpCodes(codes: List<String>): Flowable<List<Station>> =
    findByCodes(codes).toFlowable(BackpressureStrategy.LATEST)
