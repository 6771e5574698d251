/*
 * Fetches a VK profile on the io scheduler and turns it into the shared SnAuthResult. authenticate
 * runs VkApiClient as a callable and rebuilds the result from its seven destructured components.
 * VkProfileRequest is a VK API request whose parse maps the account.getProfileInfo response.
 */
package auth.social

import app.auth.SnAuthenticator

import by.syvetia.railwayclient.infrastructure.oauth.SNAuthenticationData

import io.reactivex.Single

import org.json.JSONException
import org.json.JSONObject

class VkProfileFetcher : SnAuthenticator.SnAuthenticatorApi {

    override fun authenticate(snAuthenticationData: SNAuthenticationData): Single<SnAuthenticator.SnAuthResult> {
        return io.reactivex.internal.operators.single.SingleMap(io.reactivex.internal.operators.single.SingleFromCallable(VkApiClient).subscribeOn(io.reactivex.schedulers.Schedulers.io())) { (uid, email, name, firstName, lastName, bDate, phone) ->
            SnAuthenticator.SnAuthResult(uid, email, name, firstName, lastName, bDate, phone)
        }
    }

    class VkProfileRequest : com.vk.api.sdk.requests.VKRequest<Any?>("account.getProfileInfo") {

        @Throws(JSONException::class)
        override fun parse(jsonObject: JSONObject): Any? {
            // getJSONObject throws a JSONException when "response" is absent. The keys then map
            // one to one, with bdate becoming birthday.
            val profile = jsonObject.getJSONObject("response")

            return profile.let {
                SnAuthenticator.SnAuthResult(
                        uid = it.optStringOrNull("id"),
                        email = it.optStringOrNull("email"),
                        name = it.optStringOrNull("name"),
                        firstName = it.optStringOrNull("first_name"),
                        lastName = it.optStringOrNull("last_name"),
                        birthday = it.optStringOrNull("bdate"),
                        phone = it.optStringOrNull("phone")
                )
            }
        }

    }

}
