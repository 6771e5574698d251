package net.seldevo

import java.net.InetSocketAddress
import java.net.Proxy
import java.util.NoSuchElementException
import qg.c_2
import okhttp3.Address as a_2
import okhttp3.Call as d_2
import okhttp3.Route as g0_2
import okhttp3.EventListener as o_2
import okhttp3.HttpUrl as t_2

/**
 * Selects the proxies and routes to try when connecting to an [a_2].
 */
class RouteSelector(
    val address: a_2,
    val routeDatabase: c_2,
    val call: d_2,
    val eventListener: o_2
) {
    /** Index of the next proxy to try. */
    var nextProxyIndex = 0
    var proxies: List<java.net.Proxy> = emptyList()

    /** Initially empty. */
    var inetSocketAddresses: List<InetSocketAddress> = emptyList()

    val postponedRoutes = mutableListOf<g0_2>()

    init {
        // Runs after the property initializers above, so moving it earlier would let proxies be
        // reset to r.s.
        resetNextProxy(address.a, address.j)
    }

    /**
     * Returns true if there's another route to attempt.
     */
    operator fun hasNext(): Boolean {
        // Postponed routes keep this true after every proxy is used up.
        return hasNextProxy() || postponedRoutes.isNotEmpty()
    }

    fun hasNextProxy(): Boolean = nextProxyIndex < proxies.size

    private fun resetNextProxy(
        url: t_2,
        proxy: java.net.Proxy?
    ) {
        // An explicit proxy on the address is the only one tried; otherwise address.k's selector
        // is asked.
        proxies = if (proxy != null) {
            listOf(proxy)
        } else {
            val uri = url.h()
            // A URI without a host gets a single NO_PROXY entry.
            if (uri.host == null) {
                rm.c_2.l(java.net.Proxy.NO_PROXY)
            } else {
                // Fall back to a direct connection when the selector offers nothing
                address.k.select(uri)?.takeIf { it.isNotEmpty() }?.let { rm.c_2.w(it) }
                    ?: rm.c_2.l(java.net.Proxy.NO_PROXY)
            }
        }
        // Every reset restarts iteration at the first proxy.
        nextProxyIndex = 0
    }

    class RouteIterator(
        val routes: List<g0_2>
    ) {
        var index: Int = 0
        operator fun hasNext(): Boolean = index < routes.size

        operator fun next() : g0_2 {
            // Past the end this throws NoSuchElementException, not an index error.
            if (!hasNext()) throw NoSuchElementException()
            return routes[index++]
        }
    }
}
