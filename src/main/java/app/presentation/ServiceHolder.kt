/*
 * Groups a UserApi with AppSettings; settings is a constructor parameter only and is not kept as a
 * property.
 */
package app.presentation

import app.api.UserApi
import preferences.AppSettings

class ServiceHolder(val api: UserApi, settings: AppSettings)
