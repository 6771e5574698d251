/*
 * Immutable notification model copied field by field from its API transfer object; only id and
 * title are non-nullable.
 */
package app.railway.model

import by.syvetia.railwayclient.data.api.dto.notifications.UserNotificationDTO

data class UserNotification(
    val id: Int,
    val sessionId: String?,
    val text: String?,
    val title: String,
    val userId: Int?
) {
    constructor(dto: UserNotificationDTO) : this(
        dto.id,
        dto.sessionId,
        dto.text,
        dto.title,
        dto.userId
    )
}
