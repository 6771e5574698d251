/*
 * Describes each passenger car class with a numeric code, a background drawable, a literal title
 * and a one-letter short name. The companion maps numeric codes back to constants. Display text
 * comes either from the title or from the car_types string array. getCode returns the short name,
 * not the numeric code.
 */
package app.catalog

import app.events.config.ResourceUtils
import androidx.annotation.DrawableRes
import by.rw.client.R
import catalog.CatalogItem
import railway.codes.RailwayCode
import java.util.Locale

enum class CarType constructor(val code: Int, @param:DrawableRes val iconRes: Int, val title: String, val shortName: String) : CatalogItem {
    GENERAL(1, R.drawable.background_car_general, "\u041e\u0431\u0449\u0438\u0439", "\u041e"),
    SEATS(2, R.drawable.background_car_seats, "\u0421\u0438\u0434\u044f\u0447\u0438\u0439", "\u0421"),
    SECOND_CLASS(3, R.drawable.background_car_second_class, "\u041f\u043b\u0430\u0446\u043a\u0430\u0440\u0442\u043d\u044b\u0439", "\u041f"),
    COUPE(4, R.drawable.background_car_coupe, "\u041a\u0443\u043f\u0435", "\u041a"),
    VIP(5, R.drawable.background_car_vip, "\u041b\u044e\u043a\u0441", "\u041c"),
    LUXURY(6, R.drawable.background_car_luxury, "\u0421\u0412", "\u041b");

    fun getDisplayName(): String {
        return title
    }

    fun getCode(): String {
        return shortName
    }

    fun localizedName(): String {
        // The array is indexed by code, not by ordinal, so GENERAL reads entry 1 and LUXURY reads
        // entry 6. The array therefore needs at least seven entries.
        return ResourceUtils.getStringArray(R.array.car_types)[code]
    }

    fun lowerCaseName(): String {
        val name = localizedName()
        // LUXURY keeps the case of its name
        return when (code) {
            6 -> name
            else -> name.lowercase(Locale.getDefault())
        }
    }

    companion object {

        /**
         * Built once from every constant. Codes 1 to 6 are unique, so no entry overwrites another.
         */
        private val byCode: Map<Int, CarType> = values().associateBy { it.code }

        fun findByCode(code: Int): CarType {
            // getValue throws NoSuchElementException for a code with no constant, such as 0 or 7,
            // rather than returning null.
            return byCode.getValue(code)
        }

        fun fromCode(code: Int): CarType = findByCode(code)

        fun byCode(code: Int): CarType = findByCode(code)

        /** `CarType.lookup(code)` and `CarType.lookup.fromCode(code)` read the same table. */
        val lookup: Companion get() = this

        /**
         * Lets callers write CarType(3) to get SECOND_CLASS. It reads the same map as fromCode and
         * byCode.
         */
        operator fun invoke(code: Int): CarType = findByCode(code)
    }
}
