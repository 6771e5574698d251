package app.tasks

import android.util.Log
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Stand-in for the Amplitude analytics client (the SDK is not served). It sends nothing: each
 * event is written to the debug log and kept in [events] until [process] hands the batch over.
 */
class AmplitudeClient(val instanceName: String = "\$default_instance") {

    /** Set while a batch of events is being processed. */
    @JvmField
    val busy = AtomicBoolean(false)

    private val events = mutableListOf<Pair<String, JSONObject?>>()

    fun logEvent(eventType: String, eventProperties: JSONObject?) {
        Log.d("Amplitude", "$eventType ${eventProperties ?: ""}")
        synchronized(events) { events.add(eventType to eventProperties) }
        process(false)
    }

    /** Drops the queued events: there is no server to upload them to. */
    fun process(force: Boolean) {
        if (!busy.compareAndSet(false, true)) return
        try {
            synchronized(events) { events.clear() }
        } finally {
            busy.set(false)
        }
    }
}
