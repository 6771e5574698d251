/*
 * Applies the RequestHandler request-to-Outcome flow to unnumbered orders, holding their
 * repository and a FareCalculator; it adds no members.
 */
package app.booking

import app.mapping.UnnumberedOrderRepository
import app.timetable.ErrorConverterHolder
import app.timetable.FareCalculator
import by.syvetia.railwayclient.data.api.dto.unnumberedorders.OrderDTO

class UnnumberedOrderPlacer(
    val orderApi: UnnumberedOrderRepository,
    val orderCache: FareCalculator,
    errorHandler: ErrorConverterHolder
) : RequestHandler<OrderDTO>(errorHandler)
