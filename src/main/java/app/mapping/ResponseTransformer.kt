/*
 * Maps values in RxJava chains, picking one of seventeen conversions by the integer type fixed at
 * construction. The companion object holds one shared instance for each type from 0 to 16.
 * Branches 0, 6 and 10 return a Single, so they suit flatMap-style operators, and the others
 * return plain values. Every branch casts its input without a check, so an input of the wrong type
 * throws inside the operator.
 */
package app.mapping

import by.syvetia.railwayclient.data.api.dto.authorizationandusers.UserInfoDTO
import by.syvetia.railwayclient.data.api.dto.cms.Promotions
import by.syvetia.railwayclient.domain.model.PassengerItem
import by.syvetia.railwayclient.domain.model.entities.favorites.TrainFavorite
import by.syvetia.railwayclient.domain.model.orders.Order
import by.rw.client.R
import errors.ErrorMessageProvider
import io.reactivex.Single
import io.reactivex.functions.Function
import order.OrderList
import app.content.model.PromotionItem
import results.ResultData
import app.railway.model.LoadState
import app.railway.model.Outcome
import app.geocode.DateComparator
import utils.dateFormat

internal class ResponseTransformer(val type: Int) : Function<Any, Any> {

    override fun apply(o: Any): Any {
        // Any type value above 15 or below 0 reaches the else branch, including 16 from
        // DEFAULT_ERROR_MAPPER.
        when (type) {
            0 -> {
                val promotions = o as Promotions
                val elements = promotions.elements
                // Null elements become a failed Single whose message is the DTO's error text.
                // Otherwise each element is wrapped in a PromotionItem.
                if (elements != null) {
                    return Single.just(elements.map { dto -> PromotionItem(dto) })
                } else {
                    return Single.error<Any>(Throwable(promotions.error))
                }
            }
            1 -> {
                val body = o as okhttp3.ResponseBody
                // string() consumes and closes the body, so it can be read only once.
                return body.string()
            }
            2 -> {
                val e = o as Throwable
                return LoadState<Any>(LoadState.Status.ERROR, error = e)
            }
            3 -> {
                val result = o as Array<Any?>
                // Each element is cast to Boolean, and a null or differently typed element makes
                // the cast throw.
                return result.map { cl -> cl as Boolean }
            }
            4 -> {
                val result = o as Array<Any?>
                // Collects the elements into a new ArrayList for OrderList, with the same cast
                // rule for each element.
                return OrderList(result.mapTo(ArrayList()) { cl -> cl as Order })
            }
            5 -> {
                val result = o as List<Any>
                return result.map { cl -> cl as TrainFavorite }
            }
            6 -> {
                val cause = o as Throwable
                // Every Exception is replaced by the provider's generic message, so its own
                // message is lost. Other Throwables, such as Error subclasses, pass through
                // unchanged.
                if (cause is Exception) {
                    return Single.error<Any>(Throwable(ErrorMessageProvider.getErrorMessage()))
                } else {
                    return Single.error<Any>(cause)
                }
            }
            7 -> {
                val promotions = o as List<PromotionItem>
                val formatter = dateFormat
                // Each activeFrom is cut in place at its first space, so "a b c" becomes "a", and
                // a value without a space stays whole. The caller's items are changed before they
                // are sorted into a new list.
                promotions.forEach { x -> x.activeFrom = x.activeFrom.split(" ")[0] }
                return promotions.sortedWith(DateComparator())
            }
            8 -> {
                // The cast only checks the type. The DTO is dropped and Unit is returned.
                o as UserInfoDTO
                return Unit
            }
            9 -> {
                val result = o as Array<Any?>
                return result.map { cl -> cl as PassengerItem }
            }
            10 -> {
                val e = o as Throwable
                // Unlike branches 2, 12 and 14, the error state comes wrapped in a Single.
                return Single.just(LoadState<Any>(LoadState.Status.ERROR, error = e))
            }
            11 -> {
                val b = o as ResultData
                return LoadState<Any>(LoadState.Status.SUCCESS, data = b)
            }
            12 -> {
                val e = o as Throwable
                return LoadState<Any>(LoadState.Status.ERROR, error = e)
            }
            13 -> {
                val e = o as Throwable
                e.printStackTrace()
                // Gives the same result as branch 12, but prints the stack trace first.
                return LoadState<Any>(LoadState.Status.ERROR, error = e)
            }
            14 -> {
                val e = o as Throwable
                return LoadState<Any>(LoadState.Status.ERROR, error = e)
            }
            15 -> {
                val e = o as Throwable
                // The throwable is not kept, and the state carries only a string resource id.
                return Outcome.Progress<Any>(R.string.error_no_countries)
            }
            else -> {
                val e = o as Throwable
                return Outcome.Progress<Any>(R.string.something_went_wrong)
            }
        }
    }

    /**
     * apply keeps no state besides type, so one instance can serve every chain.
     */
    companion object {
        val PROMOTIONS_MAPPER = ResponseTransformer(0)
        val RESPONSE_BODY_MAPPER = ResponseTransformer(1)
        val CAUSE_MAPPER = ResponseTransformer(2)
        val BOOLEAN_ARRAY_MAPPER = ResponseTransformer(3)
        val ORDER_ARRAY_MAPPER = ResponseTransformer(4)
        val FAVORITES_MAPPER = ResponseTransformer(5)
        val EXCEPTION_MAPPER = ResponseTransformer(6)
        val PROMOTIONS_DATE_MAPPER = ResponseTransformer(7)
        val PROFILE_MAPPER = ResponseTransformer(8)
        val PASSENGER_ARRAY_MAPPER = ResponseTransformer(9)
        val ERROR_RESULT_MAPPER = ResponseTransformer(10)
        val SUCCESS_MAPPER = ResponseTransformer(11)
        val ERROR_MAPPER = ResponseTransformer(12)
        val STACKTRACE_ERROR_MAPPER = ResponseTransformer(13)
        val GENERIC_ERROR_MAPPER = ResponseTransformer(14)
        val NO_COUNTRIES_ERROR_MAPPER = ResponseTransformer(15)
        val DEFAULT_ERROR_MAPPER = ResponseTransformer(16)
    }
}
