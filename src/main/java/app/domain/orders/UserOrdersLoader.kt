/*
 * Loads past orders a page at a time from the numbered and unnumbered services for a date window,
 * narrowed by an optional archive filter, and zips both lists through OrdersCombiner.
 * loadOrdersBefore fetches from DateUtils.periodStart(calendar) to calendar. It hands the result,
 * with the orders already shown on that day, to LoadMoreOrdersFunction. createSearchParams builds
 * the filter only when one is stored, and toOrdersResult turns a request error into a load state.
 */
package app.domain.orders

import app.combine.OrdersCombiner
import app.orders.errors.OrderConstraintException as RequestError
import app.filter.FilterPreferences
import app.filter2.ArchiveFilterConfig
import app.logging.Logger
import app.mapping.ArchiveOrdersFlatten
import app.mapping.ArchiveOrdersMapper
import app.mapping.OrderRepository
import app.mapping.UnnumberedArchiveOrdersFlatten
import app.mapping.UnnumberedArchiveOrdersMapper
import app.mapping.UnnumberedOrderRepository
import app.messages.ErrorText
import preferences.AppSettings
import app.preferences.getStringWithDefault
import app.railway.model.LoadState
import app.network.flattenResponse
import datetime.DateUtils
import orders.OrderBase
import orders.OrderTab
import java.util.Calendar
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import io.reactivex.internal.operators.single.SingleError

class UserOrdersLoader(api: OrderRepository,
                       store: UnnumberedOrderRepository,
                       val filter: FilterPreferences,
                       preferences: AppSettings)
    : OrdersLoader(api, store, preferences) {

    var currentCalendar: Calendar = Calendar.getInstance()

    fun isFilteringEnabled(): Boolean = filter.isArchiveFilterSet()

    fun loadOrdersBefore(userOrders: List<OrderBase>, calendar: Calendar, filter: ArchiveFilterConfig?)
            : Single<List<OrderBase>> {
        val allOrders = userOrders.toMutableList()
        val ordersOnDate = filterByDate(userOrders, calendar)
        val periodStart = DateUtils.periodStart(calendar)
        return fetchOrders(filter, periodStart, calendar)
                .d(LoadMoreOrdersFunction(ordersOnDate, allOrders, this, userOrders, calendar, filter, periodStart))
    }

    /**
     * Keeps orders whose end-point date falls on minDate's day. A null minDate, or an order
     * without that date, excludes the order, so a null minDate yields an empty list.
     */
    fun filterByDate(userOrders: List<OrderBase>, minDate: Calendar?): List<OrderBase> {
        return userOrders.filter { inputOrder -> isOnDate(inputOrder, minDate) }
    }

    companion object {
        /**
         * Null unless an archive filter is stored; otherwise the tab's config takes its date
         * bounds from the filter and the arrival station code from preferences.
         */
        fun createSearchParams(m: UserOrdersLoader, orderType: OrderTab)
                : ArchiveFilterConfig? =
                if (m.isFilteringEnabled()) {
                    ArchiveFilterConfig(orderType = orderType)
                            .also { config ->
                                config.departureDateMin = m.filter.departureDateMin()
                                config.departureDateMax = m.filter.getArrivalDateMax()
                                config.arrivalStationCode = m.filter.prefs.getStringWithDefault(
                                        "STATION_CODE_EXP")
                            }
                } else {
                    null
                }
    }

    fun isOnDate(order: OrderBase, calendar: Calendar?): Boolean {
        val orderCalendar = DateUtils.endPointDate(order) ?: return false

        return calendar?.let { DateUtils.isSameDay(it, orderCalendar) } ?: false
    }

    /**
     * A NoOrdersException with combining requested and no original items becomes an empty SUCCESS.
     * Every other case, a null error included, is ERROR with the original items. Example:
     * NoOrdersException, true and one original order give ERROR holding that order. The error is
     * logged either way.
     */
    fun toOrdersResult(error: RequestError?, originalItems: List<OrderBase>, combineWithOriginal: Boolean)
            : LoadState<List<OrderBase>> {
        val result = if (error is RequestError.NoOrdersException && combineWithOriginal && originalItems.isEmpty())
            LoadState<List<OrderBase>>(LoadState.Status.SUCCESS, emptyList())
        else {
            LoadState<List<OrderBase>>(LoadState.Status.ERROR, originalItems, error)
        }
        Logger.log(this, error)
        return result
    }

    /**
     * The window is the later of the two minimums and the earlier of the two maximums; a null
     * filter or bound keeps the requested value. Example: requested days 1 to 31 with a filter
     * minimum of day 10 and no maximum queries days 10 to 31.
     */
    fun fetchOrders(filter: ArchiveFilterConfig?,
                    requestMin: Calendar,
                    requestMax: Calendar): Single<List<OrderBase>> {
        val min = filter?.let { filter.departureDateMin?.let { minDateTime ->
            if (minDateTime.after(requestMin)) minDateTime else requestMin
        } } ?: requestMin
        val max = filter?.let { filter.departureDateMax?.let { maxDateTime ->
            if (maxDateTime.before(requestMax)) maxDateTime else requestMax
        } } ?: requestMax
        val stationCode = filter?.arrivalStationCode

        // With the flag off this side is an UNAVAILABLE error, which fails the zip. The maximum
        // date is passed before the minimum.
        val orders: Single<List<OrderBase>> = if (api.featureFlags.isEnabled()) {
            val stringDateFrom = DateUtils.formatIsoDate(min)
            api.service.getOrders(stationCode, DateUtils.formatIsoDate(max), stringDateFrom,
                    orderType = OrderTab.PAST)
                    .flattenResponse(ArchiveOrdersFlatten)
                    .d(ArchiveOrdersMapper(api))
        } else {
            SingleError<List<OrderBase>>(Functions.justCallable<Throwable>(Throwable(ErrorText.UNAVAILABLE.message)))
        }
        val io = Schedulers.io()
        val ordersSingle = orders.subscribeOn(io).observeOn(AndroidSchedulers.mainThread())

        val userId = preferences.userId
        // Same window and station, with the user id given to the flatten step.
        val unnumberedOrders: Single<List<OrderBase>> = if (store.featureFlags.isEnabled()) {
            val stringDateFrom = DateUtils.formatIsoDate(min)
            store.service.getOrders(stationCode, DateUtils.formatIsoDate(max), stringDateFrom,
                    orderType = OrderTab.PAST)
                    .flattenResponse(UnnumberedArchiveOrdersFlatten(userId))
                    .d(UnnumberedArchiveOrdersMapper(store))
        } else {
            SingleError<List<OrderBase>>(Functions.justCallable<Throwable>(Throwable(ErrorText.UNAVAILABLE.message)))
        }
        // zip emits once both lists arrive; an error from either side fails the result. Both sides
        // run on IO and deliver on the main thread.
        return Single.zip(ordersSingle, unnumberedOrders.subscribeOn(io).observeOn(AndroidSchedulers.mainThread()), OrdersCombiner(this, 3))
    }

    /** The next page of the archive: the orders before [before], appended to [orders] ([loadOrdersBefore]). */
    fun loadOrders(orders: List<OrderBase>, before: Calendar, filter: ArchiveFilterConfig?): io.reactivex.Flowable<OrdersPage> =
            loadOrdersBefore(orders, before, filter).map { OrdersPage(it) }.toFlowable()

    /** The loaded [page] (which already holds the shown orders) as a successful result. */
    fun appendPage(orders: List<OrderBase>, page: List<OrderBase>, filter: ArchiveFilterConfig?)
            : io.reactivex.Flowable<LoadState<List<OrderBase>>> =
            io.reactivex.Flowable.just(LoadState(LoadState.Status.SUCCESS, page))

    /** The orders of one archive page. */
    class OrdersPage(val orders: List<OrderBase>)
}
