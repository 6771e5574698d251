package auth.social

import org.json.JSONObject

/** The string under [name], or null when the object has no such key or holds null there. */
fun JSONObject.optStringOrNull(name: String): String? =
    if (has(name) && !isNull(name)) optString(name) else null
