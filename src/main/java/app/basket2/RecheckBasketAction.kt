/*
 * Reloads the basket for the stored token, with refresh set to true.
 */
package app.basket2

class RecheckBasketAction(private val basketService: BasketService) : () -> Unit {

    override fun invoke() {
        basketService.createBasket(basketService.getToken(), true)
    }
}
