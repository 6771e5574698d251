/*
 * Places an order without sign-in through the owner's OrderPlacer. It sends the built DTO as a
 * guest order under the given email and returns the Outcome stream. On success it saves the basket
 * and makes the stored user a guest profile.
 */
package app.booking

import account.UserInfo
import app.localization.LanguageUtils
import by.syvetia.railwayclient.data.api.dto.numberedorders.OrderDTO
import app.railway.model.OrderData
import app.railway.model.Outcome
import io.reactivex.Flowable
import preferences.locale

class GuestOrderFunction(
	val owner: OrderViewModel,
	val email: String
) : (OrderData) -> Flowable<Outcome<OrderDTO>> {

	override fun invoke(p1: OrderData): Flowable<Outcome<OrderDTO>> {

		return with(owner.orderPlacer) {
			val orderingInformation = buildOrderingInformation(p1, sessionStore.locale)
			// A missing token in the answer is stored as an empty string.
			subscribeResult(
				apiService.orderApi.createGuestOrder(
					email,
					LanguageUtils.currentLanguage().code,
					orderingInformation,
					"",
					"YOUR_API_TOKEN"
				)
			) { resultOrder ->
				sessionStore.saveBasketSession(resultOrder.jwtToken ?: "", resultOrder.basketId)
				val userInfo = UserInfo(
					"guest@gmail.com",
					"Guest",
					"Guest",
					"",
					"guest@gmail.com",
					language = "ru",
					gender = "M"
				)
				// Only the email comes from the argument; every other profile field stays fixed.
				userInfo.email = email
				sessionStore.setUserInfo(userInfo)
			}
		}
	}
}
