package activation

import app.domain.orders.UserOrdersHolder
import app.mapping.UnnumberedOrderRepository
import app.timetable.ErrorMessages
import app.types2.SearchCategory
import datetime.DateParser
import io.reactivex.Flowable
import java.util.Date

// The names under which the activation click handler reaches the activation request.

/** The unnumbered orders' repository the activation goes through. */
internal val UserOrdersHolder.repository: UnnumberedOrderRepository get() = store

/**
 * Activates the order [orderId] for [date] ([category] DATE), or for today's [train] leaving at
 * [time] ([category] TRAIN); emits [category] once the server has activated it.
 */
internal fun UnnumberedOrderRepository.activate(
    category: SearchCategory, orderId: Long, date: String, time: String?, train: String?
): Flowable<SearchCategory> = fetchTicket(category, orderId, date, time.orEmpty(), train.orEmpty()).toFlowable()

/** The date as the activation request sends it. */
internal fun DateParser.format(date: Date): String = formatIsoDate(date)

/** The text of the server error [key]. */
internal fun ErrorMessages.getMessage(key: String): String? = getMessageByKey(key)
