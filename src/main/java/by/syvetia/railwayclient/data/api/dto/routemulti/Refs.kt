/*
 * Immutable record of reference data: a hash, an index limit, a result URL, a URL template and
 * nested request URLs.
 */
package by.syvetia.railwayclient.data.api.dto.routemulti

data class Refs(
    val hash: String,
    val max_index: Int,
    val request_urls: RequestUrls,
    val result_url: String,
    val url_template: String
)
