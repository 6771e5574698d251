/*
 * Gives a favorites source the profile API, the app settings and a profile loader; the repository
 * and serializer go to FavoritesSource.
 */
package app.auth

import callbacks.FavoritesSource
import app.mapping.FavoritesRepository
import app.mapping.UserProfileRepository
import app.presentation.UserProfileLoader
import app.timetable.UserAttributesSerializer
import preferences.AppSettings

class AuthorizedRequest(
    val api: UserProfileRepository,
    val settings: AppSettings,
    val mapper2: UserProfileLoader,
    serializer: UserAttributesSerializer,
    repo: FavoritesRepository
) : FavoritesSource(repo, serializer)
