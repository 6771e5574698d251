/*
 * Lists the favourites tabs, each with the string resource shown as its page title.
 */
package app.favorites3

import by.rw.client.R

enum class FavoritesTab(val titleId: Int) {
  ROUTES(R.string.text_routes),
  TRAINS(R.string.text_trains)
}
