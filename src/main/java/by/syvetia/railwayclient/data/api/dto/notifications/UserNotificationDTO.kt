/*
 * Holds one user notification read by Gson. Title is non-null, while session id, text and user id
 * may be null.
 */
package by.syvetia.railwayclient.data.api.dto.notifications

import com.google.gson.annotations.SerializedName as JsonField

data class UserNotificationDTO(
    @field:JsonField("id") val id: Int,
    @field:JsonField("sessionId") val sessionId: String?,
    @field:JsonField("text") val text: String?,
    @field:JsonField("title") val title: String,
    @field:JsonField("userId") val userId: Int?
)
