/*
 * Immutable document type record; its flags mark use for global pricing, international and local
 * traffic.
 */
package app.directory

data class DocumentType(
    val id: Int,
    val updatedOn: Long,
    val code: String,
    val name: String,
    val status: String,
    val useForET: Int,
    val expressCode: String,
    val usedForGlobalPrice: Boolean,
    val usedForInternationalTraffic: Boolean,
    val usedForLocalTraffic: Boolean,
)
