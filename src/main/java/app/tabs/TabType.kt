/*
 * Lists the bottom tabs, each tied to the string resource used as its title; the order of
 * declaration sets each constant's ordinal.
 */
package app.tabs

import androidx.annotation.StringRes
import by.rw.client.R

enum class TabType(
        @StringRes val titleRes: Int
) {

    /**
     * Route search
     */
    SEARCH(R.string.title_search_tickets),

    /**
     * Online board
     */
    BOARD(R.string.title_board),

    /**
     * Orders
     */
    ORDERS(R.string.title_orders),

    /**
     * User profile
     */
    PROFILE(R.string.title_profile),

    /**
     * Other sections
     */
    MORE(R.string.title_sections)

}
