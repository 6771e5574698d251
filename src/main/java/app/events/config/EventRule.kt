/*
 * Parses a JSON object of named rules into EventRule instances held in one shared companion set,
 * each keeping its top-level key, a list of names and a value. Each accessor uses the CrashShield
 * pattern: it returns null when its receiver is ignored, and any throwable is reported and also
 * gives null.
 */
package app.events.config

import app.crashshield.CrashShield
import java.util.concurrent.CopyOnWriteArraySet
import org.json.JSONObject

internal class EventRule {

    private val key: String
    private val names: List<String>
    val value: String?

    private constructor(key: String, names: List<String>, value: String) {
        this.key = key
        this.names = names
        this.value = value
    }

    fun getNames(): List<String>? {
        if (CrashShield.isIgnored(this)) return null
        try {
            // Returns a fresh copy, so callers cannot change the rule's stored names.
            return ArrayList(names)
        } catch (t: Throwable) {
            CrashShield.reportCrash(t, this)
        }
        return null
    }

    fun getKey(): String? {
        if (CrashShield.isIgnored(this)) return null
        try {
            return key
        } catch (t: Throwable) {
            CrashShield.reportCrash(t, this)
        }
        return null
    }

    companion object {

        val EMPTY: EventRule? = null

        /**
         * Thread-safe set returned by getRules. EventRule does not override equals, so loading the
         * same JSON twice adds duplicate rules.
         */
        private val rules: MutableSet<EventRule> = CopyOnWriteArraySet<EventRule>()

        fun getRules(): MutableSet<EventRule>? {
            if (CrashShield.isIgnored(EventRule::class.java)) return null
            try {
                return rules
            } catch (t: Throwable) {
                CrashShield.reportCrash(t, EventRule::class.java)
            }
            return null
        }

        /**
         * Example: {"buy":{"k":"a,b","v":"x"}} gives a rule with key buy, names [a, b] and value
         * x. An entry is skipped when its value is not an object or its k is missing or empty, and
         * a missing v becomes an empty string.
         */
        fun loadRules(jsonObject: JSONObject) {
            val keys = jsonObject.keys()

            while (keys.hasNext()) {
                val key = keys.next()
                val jsonObject1 = jsonObject.optJSONObject(key) ?: continue

                val keysArrayString = jsonObject1.optString("k")
                val value = jsonObject1.optString("v")

                if (keysArrayString.length == 0) continue

                val keysArray = keysArrayString.split(",")
                getRules()!!.add(EventRule(key, keysArray, value))
            }
        }
    }

}
