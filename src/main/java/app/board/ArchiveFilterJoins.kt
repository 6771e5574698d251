package app.board

import app.filter2.ArchiveFilterConfig
import app.livedata.NonNullLiveData
import app.mapping.OrderRepository2
import app.ui.listeners.ArchiveViewModel
import app.wiring.ClientHolder
import datetime.DateUtils
import java.util.Calendar

// The archive filter's view model under the member names DispatchingObserver kind 8 reads (another
// version's FilterValueHolder), given by this version's members.

/** The filter's first and second text (this version's from/to texts of the filter screen). */
internal val ArchiveViewModel.departureDateFromText get() = fromStationText
internal val ArchiveViewModel.departureDateToText get() = toStationText

/** The chosen station's name (the text that ResultObserver kind 6 also fills). */
internal val ArchiveViewModel.stationName get() = dateText

/** The source of the station directory, and the orders loader that counts the filtered orders. */
internal val ArchiveViewModel.stationsSource get() = loadStationsUseCase
internal val ArchiveViewModel.ordersRepository get() = loadUserArchive

/** The filter as it is now. */
internal val ArchiveViewModel.filterConfig: NonNullLiveData<ArchiveFilterConfig> get() = ticketLiveData

internal val ClientHolder.repository get() = client

/** The stored stations. */
internal fun OrderRepository2.stations() = stationDao

/** The archive orders departing from [min] to [max] that [config] lets through. */
internal fun app.domain.orders.UserOrdersLoader.loadFilterValues(config: ArchiveFilterConfig, min: Calendar, max: Calendar) =
    fetchOrders(config, min, max)

/**
 * The earliest departure the filter counts orders from, and the filtered archive lists them from
 * (OrdersViewModel.filteredArchive), up to [max]: the earliest, which the filter's own first date
 * narrows (UserOrdersLoader.fetchOrders), so the count is the list's.
 */
@Suppress("UNUSED_PARAMETER")
internal fun DateUtils.minDepartureDate(max: Calendar): Calendar = Calendar.getInstance().apply { timeInMillis = 0 }
