package auth.social

import app.auth.SnAuthenticator

import by.syvetia.railwayclient.infrastructure.oauth.SNAuthenticationData

import io.reactivex.Single

import org.json.JSONException
import org.json.JSONObject

class VkProfileFetcher : SnAuthenticator.SnAuthenticatorApi {

    override fun authenticate(snAuthenticationData: SNAuthenticationData): Single<SnAuthenticator.SnAuthResult> {
        // Components are destructured by position and passed in the same order, so their order
        // must match SnAuthResult's parameters.
        return io.reactivex.internal.operators.single.SingleMap(io.reactivex.internal.operators.single.SingleFromCallable(VkApiClient).subscribeOn(io.reactivex.schedulers.Schedulers.io())) { (uid, email, name, firstName, lastName, bDate, phone) ->
            SnAuthenticator.SnAuthResult(uid, email, name, firstName, lastName, bDate, phone)
        }
    }

    /**
     * Parses account.getProfileInfo. VK names the birthday field bdate.
     */
    class VkProfileRequest : oh.b_2("account.getProfileInfo") {

        @Throws(JSONException::class)
        override fun a(jsonObject: JSONObject): Any? {
            // Throws JSONException when the body has no "response" object.
            val profile = jsonObject.getJSONObject("response")

            return profile.let {
                SnAuthenticator.SnAuthResult(
                        uid = com.google.gson.internal.b_2.Y0(it, "id"),
                        email = com.google.gson.internal.b_2.Y0(it, "email"),
                        name = com.google.gson.internal.b_2.Y0(it, "name"),
                        firstName = com.google.gson.internal.b_2.Y0(it, "first_name"),
                        lastName = com.google.gson.internal.b_2.Y0(it, "last_name"),
                        birthday = com.google.gson.internal.b_2.Y0(it, "bdate"),
                        phone = com.google.gson.internal.b_2.Y0(it, "phone")
                )
            }
        }

    }

}
