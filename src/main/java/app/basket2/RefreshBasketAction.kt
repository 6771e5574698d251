/*
 * Recreates the basket using createBasket's default id and refresh flag.
 */
package app.basket2

class RefreshBasketAction(private val basketService: BasketService) : () -> Unit {

	override fun invoke() {
		basketService.createBasket()
	}

}
