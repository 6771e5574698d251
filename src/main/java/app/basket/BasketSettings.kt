package app.basket

/** Display settings of the basket list; the variant is the row layout variant OrderAdapter is given. */
class BasketSettings(private val variant: Int = 0) {
    fun getBasketVariant(): Int = variant
}
