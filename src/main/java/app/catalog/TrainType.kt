/*
 * Lists train categories, each with an icon. A category's name comes from a string array by
 * position, and nameWithIcon pairs that name with the icon.
 */
package app.catalog

import app.events.config.ResourceUtils
import androidx.annotation.DrawableRes
import by.rw.client.R
import catalog.CatalogItem

enum class TrainType constructor(@param:DrawableRes @field:DrawableRes
                                 val iconRes: Int) : CatalogItem {
    REGIONAL_ECONOMY(R.drawable.ic_regional_econom),
    REGIONAL_BUSINESS(R.drawable.ic_regional_business),
    INTERREGIONAL_ECONOMY(R.drawable.ic_interregional_econom),
    CITY(R.drawable.ic_city),
    INTERREGIONAL_BUSINESS(R.drawable.ic_interregional_business),
    INTERNATIONAL(R.drawable.ic_international),
    BUS(R.drawable.ic_bus),
    UNKNOWN(R.drawable.ic_not_belzhd_lines);

    fun typeName(): String {
        // The array is read by ordinal, so it must follow the declaration order. Inserting or
        // reordering a constant shifts every name after it.
        return ResourceUtils.getStringArray(R.array.train_types)[ordinal]
    }

    fun nameWithIcon(): Pair<String, Int> {
        val name = typeName()

        return Pair(name, iconRes)
    }
}
