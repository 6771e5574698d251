/*
 * Holds the state of signing up through a social network account and exposes it to the UI as
 * LiveData. The constructor injects dependencies from the app component and, when given an
 * authentication result, fetches the social profile at once. authCallback receives the social
 * login outcome: a success starts server authentication, and an error ends loading and, unless the
 * login was cancelled, publishes a message. The Rx subscriptions shown here are added to
 * disposables, which onCleared disposes; they run work on the io scheduler and observe results on
 * the main thread.
 */
package app.signup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth.AuthRepository
import app.auth.SnAuthenticator
import app.di.AppComponent
import app.livedata.SingleLiveEvent
import app.order.model.ResultObserver
import app.search.SearchSuccessHandler
import preferences.AppSettings
import analytics.events.AnalyticsTracker
import auth.factory.SnAuthenticatorsFactory
import auth.social.AuthException
import auth.social.SocialAuthenticator
import by.syvetia.railwayclient.Application
import app.railway.model.Outcome as StateAwareData
import by.syvetia.railwayclient.domain.usecase.signup.SNAuthenticateUseCase
import by.syvetia.railwayclient.infrastructure.oauth.SNAuthenticationData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.logging.Logger

class SocialSignUpViewModel(snAuthResult: SNAuthenticateUseCase.SNAuthenticationResult?) : ViewModel() {
    val errorMessage = SingleLiveEvent<String?>()

    val profileState: MutableLiveData<StateAwareData<String>> = SingleLiveEvent()
    lateinit var snProfileUseCase: SnAuthenticator

    lateinit var snAuthenticateUseCase: SNAuthenticateUseCase

    val isLoading = MutableLiveData<Boolean>()
    val profileData = MutableLiveData<SnAuthenticator.SnAuthResult>()

    @JvmField
    val isRegistered = MutableLiveData<Boolean?>()

    lateinit var analyticsManager: AnalyticsTracker
    lateinit var validator: SnAuthenticatorsFactory
    lateinit var userInfoUseCase: AuthRepository

    lateinit var validationMessage: LoginRouter

    lateinit var appSettings: AppSettings


    var snAuthenticator: SocialAuthenticator? = null
    var authResult: SNAuthenticateUseCase.SNAuthenticationResult? = null

    val disposables = CompositeDisposable()

    /**
     * Listener handed to a SocialAuthenticator; its callbacks drive authentication and the loading
     * flag.
     */
    val authCallback = object : SocialAuthenticator.AuthListener {
        override fun onSuccess(res: SNAuthenticationData) {
            // Success and error results of the authentication go to two separate handlers, each
            // bound to this view model.
            disposables.add(
                snAuthenticateUseCase.authenticate(res!!)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        SearchSuccessHandler(this@SocialSignUpViewModel, res, 3),
                        ResultObserver(this@SocialSignUpViewModel, 12)
                    )
            )
        }

        override fun onError(e: Throwable) {
            // An AuthException with status 1 is only logged, with no message for the user; any
            // other error also sets errorMessage.
            if (e is AuthException && e.status == 1) {
                Logger.log(this, "SN auth cancelled: $e")
            } else {
                Logger.log(this, "Authentication error: $e")
                errorMessage.setValue(e.message.toString())
            }
            isLoading.value = (false)
        }
    }

    /**
     * Injection must come before loadSnProfile, which reads the lateinit snProfileUseCase and
     * would otherwise throw UninitializedPropertyAccessException.
     */
    init {
        (Application.appComponent as AppComponent).viewModelComponent().inject(this)
        val e = snAuthResult
        if (e != null) {
            loadSnProfile(e, e.snAuthenticationData)
        }
    }

    /**
     * Disposing stops pending requests, so their callbacks no longer reach this cleared model.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Stores the auth result, then fetches the profile; a failed fetch prints its stack trace and
     * is handled as a missing profile.
     */
    fun loadSnProfile(result: SNAuthenticateUseCase.SNAuthenticationResult, data: SNAuthenticationData) {
        this.authResult = result
        val single = snProfileUseCase.getProfile(data)

        disposables.add(
            single
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onProfileLoaded(it, result)
                }, {
                    it.printStackTrace()
                    onProfileLoaded(null, result)
                })
        )
    }

    // Fills missing profile fields from the user info of the auth result; only a fetched profile is published.
    private fun onProfileLoaded(
        profile: SnAuthenticator.SnAuthResult?,
        result: SNAuthenticateUseCase.SNAuthenticationResult
    ) {
        // Each null field takes a value from result.userInfo; for example, a null scope becomes
        // the last name, and an e-mail equal to "Required" leaves accessToken null.
        val filled = profile ?: SnAuthenticator.SnAuthResult()
        filled.refreshToken = filled.refreshToken ?: result.userInfo?.firstName
        filled.tokenType = filled.tokenType ?: result.userInfo?.firstName
        filled.scope = filled.scope ?: result.userInfo?.lastName
        filled.accessToken = filled.accessToken ?: result.userInfo?.email.takeIf { it != "Required" }
        // Loading ends whether the fetch succeeded or failed.
        setLoading(false)
        if (profile != null) {
            profileData.value = profile
        }
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun setLoading(isLoading: Boolean) {
        this.isLoading.value = isLoading
    }

    /** The end of the registration request: the new user's e-mail, or the server's refusal. */
    val registrationStatus = MutableLiveData<StateAwareData<String>>()

    lateinit var crashlyticsLogger: app.crashreport.CrashReporter

    /**
     * Delegates to the injected analyticsManager, which must be set before this is called.
     */
    fun trackEvent(event: analytics.events.AnalyticsEvent) {
        analyticsManager.trackEvent(event)
    }
}
