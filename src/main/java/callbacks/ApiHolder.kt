/*
 * Holds a favorites repository and exposes it as the property store.
 */
package callbacks

import app.mapping.FavoritesRepository

class ApiHolder(val store: FavoritesRepository)
