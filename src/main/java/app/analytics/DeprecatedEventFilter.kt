/*
 * Drops analytics events whose names are in a set loaded from remote settings.
 * loadDeprecatedEvents parses the events config JSON: names flagged as deprecated go into a name
 * set, and the others become per-event parameter configs. filterDeprecatedEvents then removes
 * matching events in place from the caller's list, but only after enabled is set to true. Both
 * entry points return early when CrashShield ignores this class, and they report thrown errors to
 * it.
 */
package app.analytics

import app.context.AppContextProvider
import app.crashshield.CrashShield
import eventlog.LoggedEvent
import org.json.JSONObject
import remote.JsonUtils
import remote.RemoteSettings
import remote.RemoteSettingsManager

object DeprecatedEventFilter {
    /**
     * Checked on each filter call; while it is false the list passes through untouched.
     */
    var enabled = false
    private val deprecatedEvents: MutableList<DeprecatedEventConfig> = ArrayList()
    private val deprecatedEventNames = HashSet<String>()

    @JvmStatic
    fun filterDeprecatedEvents(events: MutableList<LoggedEvent>) {
        if (CrashShield.isIgnored(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            if (!enabled) {
                return
            }
            // An explicit iterator lets events be removed during the walk without a
            // ConcurrentModificationException; for example, [a, b, a] with a deprecated leaves
            // [b].
            val iterator = events.iterator()
            while (iterator.hasNext()) {
                val event = iterator.next()
                val eventName = event.name
                if (deprecatedEventNames.contains(eventName)) {
                    iterator.remove()
                }
            }
        } catch (e: Throwable) {
            CrashShield.reportCrash(e, DeprecatedEventFilter::class.java)
        }
    }

    /**
     * Synchronized so that concurrent loads don't interleave their writes to the shared
     * collections.
     */
    @Synchronized
    fun loadDeprecatedEvents() {
        if (CrashShield.isIgnored(this)) {
            return
        }
        try {
            val context = AppContextProvider.getAppId()
            // Without settings nothing is loaded, and the collections keep their earlier contents.
            val settings: RemoteSettings = RemoteSettingsManager.querySettings(context, false) ?: return
            val eventsJson = settings.eventsConfig
            // A null or empty config also leaves the existing collections unchanged.
            if (eventsJson != null && eventsJson.length > 0) {
                val json = JSONObject(eventsJson)
                deprecatedEvents.clear()
                val it: Iterator<String> = json.keys()
                while (it.hasNext()) {
                    val eventName = it.next()
                    val eventJson = json.getJSONObject(eventName)
                        ?: // Invalid config, ignore it.
                        continue
                    // Keys are event names. A value such as {"is_deprecated_event": true} puts the
                    // name in the set; otherwise the event's deprecated_param array, if present,
                    // is kept as a string list.
                    if (eventJson.optBoolean("is_deprecated_event")) {
                        deprecatedEventNames.add(eventName)
                    } else {
                        val deprecatedParamsJSON = eventJson.optJSONArray("deprecated_param")
                        val deprecatedParams: MutableList<String> = ArrayList()
                        val config = DeprecatedEventConfig(
                            eventName, deprecatedParams
                        )
                        if (deprecatedParamsJSON != null) {
                            config.deprecatedParams = JsonUtils.toStringList(deprecatedParamsJSON)
                        }
                        deprecatedEvents.add(config)
                    }
                }
            }
        } catch (e: Exception) {
        } catch (t: Throwable) {
            CrashShield.reportCrash(t, this)
        }
    }

    class DeprecatedEventConfig(
        var eventName: String,
        var deprecatedParams: List<String>
    )
}
