/*
 * Holds a RouteDirectionsMapper as config and adds no behaviour.
 */
package ticket

import app.order.model.RouteDirectionsMapper

class ConfigWrapper(val config: RouteDirectionsMapper)
