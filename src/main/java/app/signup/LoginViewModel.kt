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
import auth.factory.SnAuthenticatorsFactory

class LoginViewModel : ViewModel() {

    lateinit var analyticsManager: AnalyticsTracker
    lateinit var snAuthenticateUseCase: SNAuthenticateUseCase
    lateinit var snAuthenticatorsFactory: SnAuthenticatorsFactory
    lateinit var crashlyticsLogger: CrashReporter
    lateinit var userProfileUseCase: AuthorizedRequest
    lateinit var prefsManager: AppSettings
    lateinit var loginRouter: LoginRouter

    val disposables = io.reactivex.disposables.CompositeDisposable()

    val authResult: MutableLiveData<Outcome<Unit>> = SingleLiveEvent()
    val authStateEvents = SingleLiveEvent<LoginState>()
    val needRegisterEvents = SingleLiveEvent<LoginState.NeedRegister>()
    val loadingState = MutableLiveData<Boolean>()
    val errorEvents = SingleLiveEvent<Boolean>()

    private lateinit var authenticator: SocialAuthenticator

    /**
     * All dependencies are resolved here from the application component. prefsManagerProvider is
     * asked twice, once for AuthorizedRequest and once for prefsManager.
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
        // This ends every subscription added by signIn.
        disposables.dispose()
    }

    sealed class LoginState {
        data class NotRegistered(val snId: String) : LoginState()
        data class GenericError(val message: String) : LoginState()
        data class NeedRegister(val snAuthResult: SNAuthenticateUseCase.SNAuthenticationResult) : LoginState()
    }

    fun handleAuthResult(result: Outcome<Unit>) {
        // Only Error and Failure count as a failed login. Every outcome, including those, is still
        // forwarded to authResult.
        if (result is Outcome.Error || result is Outcome.Failure) {
            analyticsManager.trackEvent(AnalyticsEvent.LOGIN_FAILED)
        }
        authResult.setValue(result)
    }

    /**
     * Each call builds a new authenticator for sn and adds its subscription to disposables, so
     * onCleared stops any sign-in still running.
     */
    fun signIn(sn: SN, activity: Activity) {
        analyticsManager.track(ParamEvent.SocialLoginEvent(sn))

        val authenticator = snAuthenticatorsFactory.create(null, sn, crashlyticsLogger)

        val signInFlow = authenticator.signIn(activity, "")
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        val mapper = ResultMapper(this, 15)
        io.reactivex.internal.functions.ObjectHelper.verifyPositive(Int.MAX_VALUE, "maxConcurrency")
        val disposable = io.reactivex.internal.operators.flowable.FlowableFlatMapSingle(signInFlow, mapper, false, Int.MAX_VALUE)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(ResultObserver(this, 11), BasketCallback(authenticator, this, 2), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE)

        disposables.add(disposable)
        // The field keeps only the most recent authenticator. It is assigned after the
        // subscription is registered.
        this.authenticator = authenticator
    }
}
