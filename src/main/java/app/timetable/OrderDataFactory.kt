package app.timetable

/** The source of the order data that [app.booking.OrderViewModel] is built with. */
class OrderDataFactory
