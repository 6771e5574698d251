/*
 * Loads an OK user profile and converts it to the shared SnAuthResult. The constructor checks the
 * app id and key literals and opens an Odnoklassniki session from the application context.
 * authenticate runs FetchProfileTask, built with this fetcher, on the io scheduler and maps the
 * returned UserProfile field by field.
 */
package auth.social

import android.content.Context

import app.auth.SnAuthenticator

import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.infrastructure.oauth.SNAuthenticationData
import by.rw.client.R

import io.reactivex.Single

class OkProfileFetcher(
        context: Context = Application.appComponent.context
) : SnAuthenticator.SnAuthenticatorApi  {

    /**
     * Assigned once in init, before authenticate can be called.
     */
    var session: ru.ok.android.sdk.Odnoklassniki

    init {
        require(
                "YOUR_OK_APP_ID".isNotBlank()
                        && "YOUR_OK_APP_KEY".isNotBlank()
        ) { context.getString(R.string.no_application_data) }

        session = ru.ok.android.sdk.Odnoklassniki(context.applicationContext, "YOUR_OK_APP_ID", "YOUR_OK_APP_KEY")
    }

    /**
     * subscribeOn sits below the map, so the field mapping also runs on an io thread. The
     * SnAuthResult arguments put email second, after uid, which is not the UserProfile field
     * order.
     */
    override fun authenticate(snAuthenticationData: SNAuthenticationData): Single<SnAuthenticator.SnAuthResult> {
        // the profile is loaded on the io scheduler
        return io.reactivex.internal.operators.single.SingleMap(io.reactivex.internal.operators.single.SingleFromCallable(FetchProfileTask(this)).subscribeOn(io.reactivex.schedulers.Schedulers.io())) { profile: UserProfile ->
            SnAuthenticator.SnAuthResult(
                    profile.getUid(),
                    profile.getEmail(),
                    profile.getName(),
                    profile.getFirstName(),
                    profile.getLastName(),
                    profile.getBirthday(),
                    profile.getPhone()
            )
        }
    }

    /**
     * Gson target for the profile JSON: each SerializedName gives the key read into its field, and
     * any key missing from the JSON leaves that field null.
     */
    class UserProfile {
        @com.google.gson.annotations.SerializedName("uid")
        private var uid: String? = null

        @com.google.gson.annotations.SerializedName("name")
        private var name: String? = null

        @com.google.gson.annotations.SerializedName("first_name")
        private var firstName: String? = null

        @com.google.gson.annotations.SerializedName("last_name")
        private var lastName: String? = null

        @com.google.gson.annotations.SerializedName("email")
        private var email: String? = null

        @com.google.gson.annotations.SerializedName("birthday")
        private var birthday: String? = null

        @com.google.gson.annotations.SerializedName("phone")
        private var phone: String? = null

        fun getUid(): String? = uid
        fun getName(): String? = name
        fun getFirstName(): String? = firstName
        fun getLastName(): String? = lastName
        fun getEmail(): String? = email
        fun getBirthday(): String? = birthday
        fun getPhone(): String? = phone
    }

}
