/*
 * Wraps a NotificationsApi instance in one read-only property.
 */
package app.geocode

import app.api.NotificationsApi

internal class ApiHolder(val api: NotificationsApi)
