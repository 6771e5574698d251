package app.mapping

import app.api.TimeZoneApi
import app.network.NetworkMonitor

/**
 * Only holds the client and network monitor and adds no behaviour.
 */
public class ClientHolder(public val client: TimeZoneApi, public val network: NetworkMonitor)
