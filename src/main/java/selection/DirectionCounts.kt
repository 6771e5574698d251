/*
 * Gives the selection package the directions package's DirectionCounts under the same name.
 */
package selection

typealias DirectionCounts = directions.DirectionCounts
