package app.permission

import preferences.TypedPreferences
import raltator.RaltaTorHolder

/** The preferences of the holder, under the name the permission code reads. */
internal val RaltaTorHolder.storage: TypedPreferences get() = source
