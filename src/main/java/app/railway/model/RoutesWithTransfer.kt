/*
 * Wraps the list of routes with transfer in one value that prints its items.
 */
package app.railway.model

import by.syvetia.railwayclient.domain.model.RouteWithTransfer

data class RoutesWithTransfer(val items: List<RouteWithTransfer>) {
    override fun toString(): String {
        return "RoutesWithTransfer(items=$items)"
    }
}
