/*
 * Wraps a TypedPreferences instance and exposes it read-only as source.
 */
package raltator

import preferences.TypedPreferences

class RaltaTorHolder(
        val source: TypedPreferences
)
