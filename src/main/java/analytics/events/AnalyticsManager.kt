package analytics.events

/** The analytics sink, under the name the view models import. */
typealias AnalyticsManager = AnalyticsTracker
