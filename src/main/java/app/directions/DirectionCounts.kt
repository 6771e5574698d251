/*
 * A type alias that gives directions.DirectionCounts an app.directions name.
 */
package app.directions

typealias DirectionCounts = directions.DirectionCounts
