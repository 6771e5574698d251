/*
 * Wraps a list of URL strings, held by Refs as request_urls.
 */
package by.syvetia.railwayclient.data.api.dto.routemulti

data class RequestUrls(
    val url: List<String>
)
