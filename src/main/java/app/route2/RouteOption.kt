/*
 * Pairs a route option's display label with whether it is selected.
 */
package app.route2

class RouteOption(val label: String, val selected: Boolean)
