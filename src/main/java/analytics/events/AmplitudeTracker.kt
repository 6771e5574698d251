/*
 * Forwards analytics events to an AmplitudeClient. Parameterised events are sent with a
 * one-property JSON object, and plain enum events with null properties.
 */
package analytics.events

import app.tasks.AmplitudeClient
import org.json.JSONObject

class AmplitudeTracker(
    private val amplitudeClient: AmplitudeClient
) : AnalyticsTracker {

    override fun track(event: ParamEvent) {
        val params = JSONObject().put(event.propertyName, event.propertyValue)
        amplitudeClient.logEvent(event.eventName, params)
    }

    override fun trackEvent(event: AnalyticsEvent) {
        amplitudeClient.logEvent(event.eventText, null)
    }
}
