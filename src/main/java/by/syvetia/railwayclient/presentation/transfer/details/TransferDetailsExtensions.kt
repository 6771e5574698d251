package by.syvetia.railwayclient.presentation.transfer.details

import android.view.LayoutInflater
import app.order.sort.OrderSortType
import app.timetable.unnumbered.UnnumberedInfoViewModel
import app.timetable3.TimetableItemBinder
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import trains.RouteTitleFormatter

/** The trains confirmed in the unnumbered-ticket info dialog (the view model's item events). */
val UnnumberedInfoViewModel.dialogEvents get() = itemEvents

/** The transfer list of a route with transfers, under the argument names this screen uses. */
fun TransferListAdapter(
    timetableItems: List<TimetableItem>,
    layoutInflater: LayoutInflater,
    orderType: OrderSortType,
    itemBinder: TimetableItemBinder
) = app.timetable.actions.TransferListAdapter(
    timetableItems = timetableItems,
    inflater = layoutInflater,
    uOrderType = orderType,
    timetableItemBinder = itemBinder
)

/**
 * A timetable row binder for the legs of a route with transfers: a row click opens the train's
 * route (about the coach), a seat click picks that leg's seats, the order button orders it.
 */
fun TimetableItemBinder(
    cruisingModeTextBuilder: RouteTitleFormatter,
    showDetailsForSelectedDateOnly: Boolean,
    currencyCode: String,
    exchangeRate: Float,
    onAboutCoachClickedAction: (TimetableItem) -> Unit,
    onTransferItemClickAction: (TimetableItem, Int) -> Unit,
    onOrderAction: (TimetableItem) -> Unit,
    onShowCoachListAction: (TimetableItem) -> Unit
) = app.timetable3.TimetableItemBinder(
    cruisingModeTextBuilder = cruisingModeTextBuilder,
    showDetails = showDetailsForSelectedDateOnly,
    currencyLabel = currencyCode,
    exchangeRate = exchangeRate,
    onItemClick = onShowCoachListAction,
    onSeatClick = onTransferItemClickAction,
    onOrderClick = onOrderAction,
    onRouteClick = onAboutCoachClickedAction
)
