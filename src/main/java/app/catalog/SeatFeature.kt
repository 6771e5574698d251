/*
 * Lists seat filter options, each with a title string and an optional description and icon. A null
 * means that resource is absent: FREE_PLACE has neither, and only WHEELCHAIR has an icon.
 */
package app.catalog

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import by.rw.client.R
import catalog.CatalogItem

enum class SeatFeature constructor(@param:StringRes val titleRes: Int, @param:StringRes val descriptionRes: Int?, @param:DrawableRes val iconRes: Int?) : CatalogItem {
    FREE_PLACE(R.string.header_free_place, null, null),
    ELECTRONIC_REGISTRATION(R.string.header_electronic_registration, R.string.text_electronic_registration, null),
    WHEELCHAIR(R.string.header_wheelchair, R.string.text_wheelchair, R.drawable.ic_disability_symbol_in_filter);
}
