/*
 * Pairs a platform Notification with the id it should be posted under, so a caller can post it
 * later; equality and hashing use both the id and the Notification.
 */
package app.notification

import android.app.Notification

class IdentifiedNotification(val notificationId: Int, val notification: Notification) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IdentifiedNotification) return false

        if (notificationId != other.notificationId) return false
        if (notification != other.notification) return false

        return true
    }

    override fun hashCode(): Int {
        var result = notificationId
        result = 31 * result + notification.hashCode()
        return result
    }

    override fun toString(): String {
        return "IdentifiedNotification(id=$notificationId, notification=$notification)"
    }
}
