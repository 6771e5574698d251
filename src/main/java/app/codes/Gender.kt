/*
 * Links each gender to a radio-button view id. fromValue and fromCode look an id up and throw
 * NoSuchElementException for an unknown id.
 */
package app.codes

import by.rw.client.R

enum class Gender(val code: Int) {
    MALE(R.id.rbMale),
    FEMALE(R.id.rbFemale),
    MIXED(R.id.rbMixed);

    companion object {
        val valueMap = values().associateBy { it.code }
        fun fromValue(value: Int) = valueMap.getValue(value)

        /** The Java callers' names: `Gender.companion.fromCode(id)`. */
        @JvmField val `companion` = this
        fun fromCode(code: Int) = fromValue(code)
    }
}
