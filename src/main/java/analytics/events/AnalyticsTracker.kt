package analytics.events

/**
 * track sends a name with one property, and trackEvent sends a fixed name with none.
 */
interface AnalyticsTracker {

    fun track(event: ParamEvent)

    fun trackEvent(event: AnalyticsEvent)

    /** Sends [event] as [trackEvent] does. */
    fun logEvent(event: AnalyticsEvent) = trackEvent(event)

    /** Sends a plain [event], as [trackEvent] does. */
    fun track(event: AnalyticsEvent) = trackEvent(event)
}
