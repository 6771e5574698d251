package app.booking

import app.timetable.PassengerOrderBuilder

/**
 * The unnumbered place-orders use case: [parametersValidator] checks the order parameters,
 * [ordersFactory] splits them into orders and [orderPlacer] sends each one.
 */
class PlaceOrderParams(
    val parametersValidator: ChildTicketValidator,
    val ordersFactory: PassengerOrderBuilder,
    val orderPlacer: UnnumberedOrderPlacer,
)
