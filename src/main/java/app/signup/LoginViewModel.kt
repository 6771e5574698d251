/*
 * Drives the login screen through password login and social network sign-in, and publishes results
 * on LiveData for the screen to observe. Dependencies are pulled from the application component in
 * init. Password login validates its input, publishes Progress, runs LoginUseCase and passes
 * Success or Failure to handleAuthResult, which also tracks failed logins. Social sign-in feeds
 * the network authenticator's flow into SNAuthenticateUseCase on io threads and delivers results
 * on the main thread. It also keeps the authenticator for the screen. Every subscription is
 * collected in disposables, which are disposed when the view model is cleared.
 */
package app.signup

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import analytics.events.AnalyticsEvent
import analytics.events.AnalyticsTracker
import analytics.events.ParamEvent
import app.auth.AuthorizedRequest
import app.callbacks.BasketCallback
import app.crashreport.CrashReporter
import app.di.AppComponent
import app.livedata.SingleLiveEvent
import app.mapping.ResultMapper
import app.order.model.ResultObserver
import app.railway.model.Outcome
import auth.social.SocialAuthenticator
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.domain.usecase.signup.SNAuthenticateUseCase
import by.syvetia.railwayclient.infrastructure.oauth.SN
import preferences.AppSettings
import preferences.userName
import auth.factory.SnAuthenticatorsFactory

class LoginViewModel : ViewModel() {

    lateinit var analyticsManager: AnalyticsTracker
    lateinit var snAuthenticateUseCase: SNAuthenticateUseCase
    lateinit var snAuthenticatorsFactory: SnAuthenticatorsFactory
    lateinit var crashlyticsLogger: CrashReporter
    lateinit var userProfileUseCase: AuthorizedRequest
    lateinit var prefsManager: AppSettings
    lateinit var loginRouter: LoginRouter

    /**
     * Every subscription started here is added to this composite. onCleared disposes them all,
     * which stops in-flight login and sign-in callbacks.
     */
    val disposables = io.reactivex.disposables.CompositeDisposable()

    val authResult: MutableLiveData<Outcome<repository.LoginData>> = SingleLiveEvent()
    val authStateEvents = SingleLiveEvent<LoginState>()
    val needRegisterEvents = SingleLiveEvent<LoginState.NeedRegister>()
    val loadingState = MutableLiveData<Boolean>()
    val errorEvents = SingleLiveEvent<String>()

    /**
     * This is set only after signIn has subscribed, so mAuthenticator returns null before the
     * first social sign-in.
     */
    private lateinit var authenticator: SocialAuthenticator

    /**
     * If Application.appComponent, or its createSearchComponent result, is not of the cast type,
     * constructing the view model throws ClassCastException.
     */
    init {
        val appComponent = Application.appComponent as AppComponent
        val searchComponent = appComponent.createSearchComponent() as AppComponent.AuthenticateUseCaseFactory
        val parentComponent = searchComponent.parent
        userProfileUseCase = AuthorizedRequest(
            parentComponent.userInfoRepositoryProvider.get(),
            parentComponent.appSettingsProvider.get(),
            parentComponent.editProfileUseCaseProvider.get(),
            parentComponent.userAttributesConverterProvider.get(),
            parentComponent.favoritesRepositoryProvider.get()
        )
        prefsManager = parentComponent.appSettingsProvider.get()
        loginRouter = LoginRouter()
        analyticsManager = parentComponent.analyticsManagerProvider.get()
        snAuthenticateUseCase = searchComponent.snAuthenticateUseCase()
        snAuthenticatorsFactory = SnAuthenticatorsFactory()
        crashlyticsLogger = parentComponent.crashlyticsLoggerProvider.get()
    }

    override fun onCleared() {
        disposables.dispose()
    }

    sealed class LoginState {
        data class NotRegistered(val snId: String) : LoginState()
        data class GenericError(val message: String) : LoginState()
        data class NeedRegister(val snAuthResult: SNAuthenticateUseCase.SNAuthenticationResult) : LoginState()
        /** The social sign-in succeeded (ResultObserver kind 11); the login screen moves on. */
        object Authenticated : LoginState()
    }

    /**
     * Both Error and Failure count as a failed login for analytics. Every outcome, failed or not,
     * is then set on authResult, which LiveData only accepts on the main thread.
     */
    fun handleAuthResult(result: Outcome<repository.LoginData>) {
        if (result is Outcome.Error || result is Outcome.Failure) {
            analyticsManager.trackEvent(AnalyticsEvent.LOGIN_FAILED)
        }
        authResult.setValue(result)
    }

    fun signIn(sn: SN, activity: Activity) {
        analyticsManager.track(ParamEvent.SocialLoginEvent(sn))

        val authenticator = snAuthenticatorsFactory.create(null, sn, crashlyticsLogger)

        val signInFlow = authenticator.signIn(activity, "")
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        val mapper = io.reactivex.functions.Function<by.syvetia.railwayclient.infrastructure.oauth.SNAuthenticationData, io.reactivex.SingleSource<Outcome<SNAuthenticateUseCase.SNAuthenticationResult>>> { snAuthenticateUseCase.authenticate(it).subscribeOn(io.reactivex.schedulers.Schedulers.io()) }
        io.reactivex.internal.functions.ObjectHelper.verifyPositive(Int.MAX_VALUE, "maxConcurrency")
        // Each SNAuthenticationData from the sign-in flow goes to authenticate, which is also
        // subscribed on io. With delayErrors false, the first error in either step ends the flow.
        // On the main thread, values go to ResultObserver and errors go to BasketCallback.
        // Completion does nothing, and RequestMax asks for an unbounded number of items.
        val disposable = io.reactivex.internal.operators.flowable.FlowableFlatMapSingle(signInFlow, mapper, false, Int.MAX_VALUE)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(ResultObserver(this, 11), BasketCallback(authenticator, this, 2), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE)

        disposables.add(disposable)
        // Stored after subscribing. A second signIn replaces this reference, while the first
        // subscription keeps running until onCleared.
        this.authenticator = authenticator
    }

    /** The settings the login screen reads and writes. */
    val preferenceManager: AppSettings get() = prefsManager

    /** The authenticator of the social sign-in under way, which the screen hands its activity results to. */
    val mAuthenticator: SocialAuthenticator? get() = if (::authenticator.isInitialized) authenticator else null

    /**
     * Built on the first password login and reused by later ones.
     */
    val loginUseCase: usecase.LoginUseCase by lazy {
        val component = Application.appComponent as AppComponent
        usecase.LoginUseCase(repository.UserRepository(component.authApiProvider.get()), prefsManager)
    }

    /**
     * Signs in as the screen asked. A login and password are checked first (both filled in, only
     * letters, digits and @ _ . & -, a network); a failed check shows its message and sends nothing.
     */
    fun authenticateIntent(intent: by.syvetia.railwayclient.presentation.signup.AuthPresentationUi) {
        when (intent) {
            is by.syvetia.railwayclient.presentation.signup.AuthPresentationUi.EmailWithPass -> {
                val login = intent.login.toString()
                val password = intent.password.toString()
                // Checks run in order and the first failure picks the message: empty fields, then
                // the allowed characters, then the network. For example, the login "a b" fails the
                // regex because of its space.
                val messageId = when {
                    login.isEmpty() || password.isEmpty() -> by.rw.client.R.string.fill_all_fields
                    !Regex("[a-zA-Z0-9@_.&-]*").matches(login) -> by.rw.client.R.string.invalid_login_email_invalid_format
                    !(Application.appComponent as AppComponent).monitorProvider.get().isNetworkConnected() ->
                        by.rw.client.R.string.label_no_internet_connection
                    else -> null
                }
                if (messageId != null) {
                    errorEvents.value = app.events.config.ResourceUtils.getString(messageId)
                    return
                }
                // Observers see Progress before the request is sent.
                authResult.value = Outcome.Progress(0)
                disposables.add(
                    loginUseCase.login(login, password)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe({
                            // The login is saved to settings only on success, before observers see
                            // the Success.
                            prefsManager.userName = login
                            handleAuthResult(Outcome.Success(it))
                        }, {
                            handleAuthResult(Outcome.Failure(loginErrorMessage(it)))
                        })
                )
            }
        }
    }

    /** The server's message for a refused login, else the error's own text. */
    private fun loginErrorMessage(error: Throwable): by.syvetia.railwayclient.data.api.dto.ErrorMessage {
        // Only an HttpException's error body is read, and string() consumes it. Other errors, or a
        // missing body, fall back to the exception's message, or to an empty string if that is
        // null.
        val body = (error as? retrofit2.HttpException)?.response()?.errorBody()?.string()
        val parsed = body?.let {
            try {
                com.google.gson.Gson().fromJson(it, by.syvetia.railwayclient.data.api.dto.ErrorMessage::class.java)
            } catch (e: com.google.gson.JsonParseException) {
                null
            }
        }
        // A body that fails to parse, or parses with empty text, also falls back to the
        // exception's message.
        return if (parsed != null && parsed.getText().isNotEmpty()) parsed
        else by.syvetia.railwayclient.data.api.dto.ErrorMessage(message = error.message ?: "")
    }
}
