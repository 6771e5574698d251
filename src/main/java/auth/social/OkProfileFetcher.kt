package auth.social

import android.content.Context

import app.auth.SnAuthenticator

import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.infrastructure.oauth.SNAuthenticationData
import by.rw.client.R

import gi.p_2

/**
 * An OK session is built at construction. The default context comes from the application
 * component.
 */
class OkProfileFetcher(
        context: Context = Application.appComponent.context
) : SnAuthenticator.SnAuthenticatorApi  {

    var session: vn.a_2

    init {
        require(
                "YOUR_OK_APP_ID".isNotBlank()
                        && "YOUR_OK_APP_KEY".isNotBlank()
        ) { context.getString(R.string.no_application_data) }

        // Using the application context keeps an activity passed as context from being held by the
        // session.
        session = vn.a_2(context.applicationContext, "YOUR_OK_APP_ID", "YOUR_OK_APP_KEY")
    }

    /**
     * Each profile field goes to the SnAuthResult argument in the same position, and any of them
     * may be null.
     */
    override fun authenticate(snAuthenticationData: SNAuthenticationData): p_2<SnAuthenticator.SnAuthResult> {
        // the profile is loaded on the io scheduler
        return ti.f_2(ti.h_2(FetchProfileTask(this)).p(ej.a_2.c)) { profile: UserProfile ->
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
     * Every field defaults to null and has only a getter, so callers must handle null for each
     * one.
     */
    class UserProfile {
        @rg.b_2("uid")
        private var uid: String? = null

        @rg.b_2("name")
        private var name: String? = null

        @rg.b_2("first_name")
        private var firstName: String? = null

        @rg.b_2("last_name")
        private var lastName: String? = null

        @rg.b_2("email")
        private var email: String? = null

        @rg.b_2("birthday")
        private var birthday: String? = null

        @rg.b_2("phone")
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
