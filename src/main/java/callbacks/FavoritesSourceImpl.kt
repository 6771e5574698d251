/*
 * A concrete FavoritesSource that also holds settings and a profile repository; all favourite
 * loading comes from the base class.
 */
package callbacks

import app.timetable.UserAttributesSerializer
import app.mapping.FavoritesRepository
import app.mapping.UserProfileRepository
import preferences.AppSettings

class FavoritesSourceImpl(
    private val settings: AppSettings,
    private val api: UserProfileRepository,
    store: FavoritesRepository,
    mapper: UserAttributesSerializer,
) : FavoritesSource(store, mapper)
