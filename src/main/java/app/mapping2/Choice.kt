/*
 * Two-state sealed choice whose cases, empty and filled, are singleton objects.
 */
package app.mapping2

sealed class Choice {

    object Empty : Choice()

    object Filled : Choice()
}
