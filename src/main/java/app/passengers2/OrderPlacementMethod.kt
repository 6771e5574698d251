/*
 * Two order placement methods, each mapped to a fixed integer code.
 */
package app.passengers2

enum class OrderPlacementMethod {
    BY_DOCUMENT {
        override fun getCode() = 2
    },

    BY_PHONE {
        override fun getCode() = 3
    },
    ;

    abstract fun getCode(): Int
}
