/*
 * Carries one feedback message: theme must be non-null, while the others may be null.
 */
package by.syvetia.railwayclient.data.api.dto.notifications

data class FeedbackDTO(
    val body: String?,
    val subject: String?,
    val theme: String,
    val attachments: Array<Attachment>?
)
