/*
 * Maps each short string code to its group seat type through a map built once from all entries.
 */
package by.syvetia.railwayclient.domain.enums.seats

enum class GroupSeatsType(private val code: String) {
    NONE("N"),
    ONE_COUPE("C"),
    ONE_COUPE_OR_SECTION("CO"),
    ;

    companion object {
        private val typesByCode = values().associateBy { it.code }

        /**
         * An unknown code such as "X" throws NoSuchElementException, and matching is
         * case-sensitive.
         */
        fun fromCode(code: String): GroupSeatsType = typesByCode.getValue(code)
    }
}
