package app.tasks

import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Stand-in for the Amplitude analytics client (the SDK is not served here): events are kept in
 * [events] in memory instead of being uploaded; [process] has nothing to upload.
 */
class AmplitudeClient {

    /** Set while an upload runs. */
    @JvmField
    val busy = AtomicBoolean(false)

    /** The logged events, oldest first: name and properties (null for none). */
    val events: MutableList<Pair<String, JSONObject?>> = java.util.Collections.synchronizedList(mutableListOf())

    fun logEvent(eventType: String, eventProperties: JSONObject?) {
        events.add(eventType to eventProperties)
    }

    /** Uploads the pending events; the stand-in keeps them all in [events]. */
    fun process(force: Boolean) {
        busy.set(false)
    }
}
