package reminder

/**
 * One trip reminder, built by MessageWorker from the alarm's extras: the order, the train (number
 * and type icon), the route, the departure day and the time left until departure.
 */
class ReminderInfo(
    val orderId: Int,
    val trainNumber: String?,
    val trainIconId: Int,
    val depStation: String?,
    val destStation: String?,
    val depDayMonth: String,
    val hoursTo: Int,
    val minutesTo: Int
) {
    val hoursLeft: Int get() = hoursTo
    val minutesLeft: Int get() = minutesTo
    val trainTypeIcon: Int get() = trainIconId
    val routeStart: String? get() = depStation
    val routeEnd: String? get() = destStation
    val departureDate: String get() = depDayMonth
}
