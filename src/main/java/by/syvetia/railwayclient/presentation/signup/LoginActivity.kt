/*
 * Runs the login screen by turning the LoginViewModel's LiveData streams into progress dialogs,
 * error dialogs, saved profile settings and navigation. The buttons pass email and password, or a
 * chosen social network, to the view model. Social sign-in results return through onActivityResult
 * to the view model's authenticator. After a login, navigateByMode picks the next screen from the
 * "MODE" extra that launchWithMode or newInstance writes. onCreate assigns preferenceManager, and
 * onResume depends on it being set.
 */
package by.syvetia.railwayclient.presentation.signup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import by.syvetia.railwayclient.Application
import by.rw.client.databinding.ActivityLoginBinding
import by.syvetia.railwayclient.presentation.tabs.TabsActivity
import by.syvetia.railwayclient.presentation.upassengersdata.dialogs.ErrorDialog
import by.syvetia.railwayclient.utils.ProgressDialog
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import app.di.AppComponent
import app.railway.model.Outcome
import preferences.AppSettings
import app.signup.LoginViewModel
import app.tabs.TabType
import utils.setTextResource
import app.navigation2.FragmentNavigator
import app.railway.model.e
import by.syvetia.railwayclient.infrastructure.oauth.SN
import preferences.*
import signup.RegistrationModes

class LoginActivity
    :
    BaseDialogActivity(R.layout.activity_login)
{

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // preferenceManager is lateinit, so it must be assigned here, before onResume reads
        // isLoggedIn.
        preferenceManager = (Application.appComponent as AppComponent).appSettingsProvider.get()
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.title = getString(R.string.profile_entry_label)
        binding.toolbar.navigationIcon = by.syvetia.railwayclient.utils.getTintedBackArrow(this, android.R.color.white)

        // ViewModelProvider(this) returns the same activity-scoped instance that onActivityResult
        // and onResume fetch again, so all three share one login state.
        val viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        // Загрузка
        viewModel.loadingState.observe(this) { isLoading ->
            when (isLoading) {
                true -> showProgressDialog()
                false -> dismissProgressDialog()
            }
        }
        viewModel.needRegisterEvents.observe(this) {
            // When a social sign-in needs a new account, RegistrationActivity opens in FINISH mode
            // and receives that sign-in's result.
            RegistrationActivity.startRegistration(this, RegistrationModes.FINISH.code, it.snAuthResult)
        }

        // Ошибка
        viewModel.errorEvents.observe(this) {
            // A null message still shows the error dialog, with an empty text.
            showAuthError(it ?: "")
        }

        // Вход успешен
        viewModel.authStateEvents.observe(this) {
            // This path navigates without writing any profile fields, unlike the Success branch of
            // authResult below.
            navigateByMode()
        }

        with(binding) {
            // Prefills the login field from the "USERNAME" preference, or leaves it empty when
            // nothing is stored.
            loginEditText.setText(viewModel.preferenceManager.preferences.getString("USERNAME", ""))
            btnRegistration.setOnClickListener {
                startActivity(Intent(this@LoginActivity, RegistrationActivity::class.java))
            }
            buttonLogin.setOnClickListener {
                // Null field texts are sent as empty strings, so validation stays with the view
                // model.
                viewModel.authenticateIntent(AuthPresentationUi.EmailWithPass(loginEditText.text ?: "", passwordEditText.text ?: ""))
            }
            btnLoginVk.setOnClickListener { viewModel.signIn(SN.VK, this@LoginActivity) }
            btnLoginOk.setOnClickListener { viewModel.signIn(SN.OK, this@LoginActivity) }
            btnLoginFb.setOnClickListener { viewModel.signIn(SN.FB, this@LoginActivity) }
            btnOrderPaymentRules.setTextResource(R.string.order_and_payment_rules)
            btnOrderPaymentRules.setOnClickListener {
                viewModel.loginRouter.open(this@LoginActivity, FragmentNavigator.OrderRulesUriAccessor)
            }
            btnForgotPassword.setOnClickListener {
                startActivity(Intent(this@LoginActivity, EmailActivity::class.java).putExtra("ACTIVITY_TYPE", 1))
            }
        }

        /*
            Результат завершения входа.
        */
        viewModel.authResult.observe(this) { outcome ->
            when (outcome)
            {
                is Outcome.Progress -> {
                    // The old dialog is dismissed with state loss allowed, then showProgressDialog
                    // opens a new one and replaces the reference.
                    progressDialog?.dismissAllowingStateLoss()
                    showProgressDialog()
                }
                is Outcome.Success -> {
                    dismissProgressDialog()
                    // Each nullable profile field is stored as an empty string when absent, and
                    // the response header becomes the auth token.
                    preferenceManager.run {
                        authToken        = outcome.data.header
                        userName        = outcome.data.username ?: ""
                        userEmail       = outcome.data.email ?: ""
                        userPhone       = outcome.data.phone ?: ""
                        userPatronymic  = outcome.data.patronymic ?: ""
                        userFirstName   = outcome.data.firstName ?: ""
                        userLastName    = outcome.data.lastName ?: ""
                        userExpirationTime  = outcome.data.expirationTime ?: ""
                    }
                    navigateByMode()
                }
                is Outcome.Failure -> {
                    // The reference is not cleared here, but showAuthError calls
                    // dismissProgressDialog, which resets it to null.
                    progressDialog?.dismissAllowingStateLoss()
                    showAuthError(outcome.e.message ?: "")
                }
                else -> {}
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)
        val viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        // Results that carry no data Intent are not forwarded to the authenticator.
        data?.let {
            viewModel.mAuthenticator?.onActivityResult2(requestCode, resultCode, data)
        }
    }

    override fun onResume()
    {
        super.onResume()
        // A user who is already logged in is moved on at once whenever this screen resumes.
        if (preferenceManager.isLoggedIn)
        {
            navigateByMode()
        }

        val viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        // onPause dismisses the dialog, so it is shown again here if the login result is still in
        // progress.
        if (viewModel.authResult.value is Outcome.Progress) {
            showProgressDialog()
        }
    }

    override fun onPause()
    {
        super.onPause()
        // Pairs with onResume, which re-creates the dialog when authResult is still Progress.
        dismissProgressDialog()
    }

    /**
     * Навигация к следующему экрану в соответствии с режимом активити
     */
    fun navigateByMode()
    {
        // The mode is stored by enum name. A missing extra gives null and falls through to else,
        // so the screen stays open. An unknown name makes valueOf throw IllegalArgumentException.
        when(intent.getStringExtra("MODE")
            ?.run { LoginStartMode.valueOf(this) })
        {
            LoginStartMode.ORDERS ->
            {
                TabsActivity.start(this, TabType.ORDERS)
                return
            }

            LoginStartMode.HOME ->
            {
                // The flags start a fresh task, so TabsActivity replaces this screen and
                // everything beneath it.
                startActivity(Intent(this, TabsActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            }

            // These modes return to whatever opened the login screen, by finishing it.
            LoginStartMode.UPASSENGERS, LoginStartMode.FINISH -> finish()

            else -> {}
        }
    }

    private lateinit var preferenceManager: AppSettings
    private var progressDialog: ProgressDialog? = null

    // Binds to the view with id activity_login_container inside the layout given to
    // BaseDialogActivity.
    val binding: ActivityLoginBinding by viewBinding(ActivityLoginBinding::bind, R.id.activity_login_container)

    fun showAuthError(str: String) {
        dismissProgressDialog()
        // Any open progress dialog has already been closed by the line above, so only the error
        // dialog remains.
        ErrorDialog.newInstance(R.string.authorization_error, str).show(supportFragmentManager, "ORDER_PLACING_ERROR_TAG")
    }

    private fun showProgressDialog() {
        // The previous dialog is closed first, so at most one progress dialog is tracked at a
        // time.
        dismissProgressDialog()
        progressDialog = ProgressDialog().apply { message = this@LoginActivity.getString(R.string.wait_label) }
        progressDialog?.show(supportFragmentManager, "ProgressDialog")
    }

    fun dismissProgressDialog() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item, including the toolbar's back arrow, acts as a back press.
        onBackPressedDispatcher.onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    companion object
    {
        // HOME is the default, so callers that pass no mode land on the tabs after login.
        fun launchWithMode(context: Context, startMode: LoginStartMode = LoginStartMode.HOME)
        {
            context.startActivity(Intent(context, LoginActivity::class.java)
                .putExtra("MODE", startMode.name))
        }

        /**
         * The login screen as the welcome screen opens it: after a login it opens the tabs afresh when
         * a callback intent is given (else it just closes); the flags are kept as extras.
         */
        fun newInstance(context: Context, finishOnLogin: Boolean, finishOnError: Boolean, callbackIntent: Intent?): Intent =
            Intent(context, LoginActivity::class.java)
                .putExtra("MODE", (if (callbackIntent != null) LoginStartMode.HOME else LoginStartMode.FINISH).name)
                .putExtra("FINISH_ON_LOGIN", finishOnLogin)
                .putExtra("FINISH_ON_ERROR", finishOnError)
                .putExtra("CALLBACK_INTENT", callbackIntent)

        /** Opens the login screen in the [LoginStartMode] of ordinal [mode] (2: back to the passengers, 3: back to the opener). */
        @JvmStatic
        fun start(context: Context, mode: Int) = launchWithMode(context, LoginStartMode.values()[mode])
    }
}
