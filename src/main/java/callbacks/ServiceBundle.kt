/*
 * Groups a favorites repository and the app settings into one object.
 */
package callbacks

import app.mapping.FavoritesRepository
import preferences.AppSettings

class ServiceBundle(val store: FavoritesRepository, val settings: AppSettings)
