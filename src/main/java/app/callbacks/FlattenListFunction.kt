/*
 * Casts its argument to a list and fails on null or on any other type.
 */
package app.callbacks

internal val FlattenListFunction: (Any?) -> Any? = { list -> list as List<*> }
