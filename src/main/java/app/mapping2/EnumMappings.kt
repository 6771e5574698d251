/*
 * Declares an empty class with no members, constructor parameters or behaviour.
 */
package app.mapping2

class EnumMappings
