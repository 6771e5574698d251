package app.mapping

import app.api.TimeZoneApi
import app.network.NetworkMonitor

/**
 * Only holds the client and network monitor and adds no behaviour.
 */
public class ClientHolder(public val client: TimeZoneApi, public val network: NetworkMonitor)

/** The time-zone service under the name the time offset worker reads. */
val ClientHolder.service get() = client

/** The network monitor under the name the time offset worker reads. */
val ClientHolder.connectivity get() = network
