/*
 * Lists the coupe and carriage features, each with an optional icon, a title resource and a short
 * text code.
 */
package trains

import by.rw.client.R

// класс, определяющий, какой тип купе
enum class CoupeType(val iconRes: Int?,
                     val titleRes: Int,
                     val code: String) {
    MALE_COUPE(R.drawable.ic_male_railway_carriage, R.string.title_male_coupe, "М"),//Мужское
    FEMALE_COUPE(R.drawable.ic_female_railway_carriage, R.string.title_female_coupe, "Ж"),//Женское
    DISABLED_COUPE(R.drawable.ic_disability, R.string.places_for_disabled_wheelchairs, "ИНВ"),//Купе для инвалидов
    BICYCLE_COUPE(R.drawable.ic_carriage_for_bike, R.string.places_for_passengers_with_bicycles, "ВЕЛ"),//Купе для велосипедов
    /**
     * HIGH_COMFORT and NON_BRAND have no icon, so iconRes is null and only the title is shown.
     */
    HIGH_COMFORT(null, R.string.title_high_comfort, "УСЛ"),//Высокое удобство
    NON_BRAND(null, R.string.title_non_brand_cars, "НФ");//Нефирменный вагон

    companion object {
        @JvmField
        val byCode = values().associateBy(CoupeType::code)
        @JvmField
        val codes = values().map(CoupeType::code)
    }
}
