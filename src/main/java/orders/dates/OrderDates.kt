package orders.dates

/** The dates of orders (end point, same day) are those of [datetime.DateUtils]. */
typealias OrderDates = datetime.DateUtils
