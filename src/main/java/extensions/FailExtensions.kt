package extensions

import android.os.Bundle

/** Throws for a value that must be present and is not. */
fun failNullValue(): Nothing = throw IllegalStateException("Required value was null")

/** Throws for a case the caller does not support. */
fun failUnsupported(): Nothing = throw UnsupportedOperationException("Unsupported case")

/** The boolean under [key], or null when the bundle has no such key (unlike getBoolean's false). */
fun Bundle.getBooleanOrNull(key: String): Boolean? = if (containsKey(key)) getBoolean(key) else null
