/*
 * Pairs an attachment's file name with its content, both carried as strings.
 */
package by.syvetia.railwayclient.data.api.dto.notifications

data class Attachment(
    val content: String,
    val name: String
)
