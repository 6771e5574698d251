/*
 * Carries an error's message, code, type and hash as non-null strings.
 */
package by.syvetia.railwayclient.data.api.dto

data class Error(
    val message: String,
    val code: String,
    val type: String,
    val hash: String,
)
