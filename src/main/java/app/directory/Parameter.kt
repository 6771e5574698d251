/*
 * Immutable parameter record holding a string value with its category and code.
 */
package app.directory

data class Parameter(
    val id: Int,
    val updatedOn: Long,
    val category: String,
    val code: String,
    val value: String,
)
