/*
 * Runs the sign-up screen: it builds a SocialSignUpViewModel from an optional social-network auth
 * result carried in the launching intent, then reacts to its LiveData by showing errors, toggling
 * a progress dialog and finishing once registration is reported. Button clicks go to separate
 * handler classes that get this activity and the view model. Social logins go through
 * handleSnAuthentication, which stores an authenticator on the view model, and onActivityResult
 * later hands the returned data to it. The progressDialog field is shared by the show and dismiss
 * helpers and the pause/resume callbacks, which together keep at most the latest dialog
 * referenced.
 */
package by.syvetia.railwayclient.presentation.signup

import analytics.events.AnalyticsEvent
import analytics.events.ParamEvent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import by.rw.client.databinding.ActivityRegistrationBinding
import by.syvetia.railwayclient.domain.usecase.signup.SNAuthenticateUseCase
import by.syvetia.railwayclient.infrastructure.oauth.SN
import by.syvetia.railwayclient.presentation.upassengersdata.dialogs.ErrorDialog
import by.syvetia.railwayclient.utils.ProgressDialog
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import by.syvetia.railwayclient.utils.getTintedBackArrow
import common.startModeToString
import app.railway.model.Outcome
import app.signup.FbSignInClickHandler
import app.signup.OkSignInClickHandler
import app.signup.OpenLoginClickHandler
import app.signup.RegistrationClickHandler
import app.signup.RulesClickHandler
import app.signup.SocialSignUpViewModel
import app.signup.SocialSignUpViewModelFactory
import app.signup.VkSignInClickHandler
import ui.setDebouncedClickListener
import utils.setTextResource

class RegistrationActivity : BaseDialogActivity(R.layout.activity_registration) {

    val binding by viewBinding(ActivityRegistrationBinding::bind, R.id.activity_registration_container)

    /**
     * Mirrors the view model's isLoading value; it is public, so code outside this class can read
     * it.
     */
    var isInProgress: Boolean = false
    private var progressDialog: ProgressDialog? = null

    companion object {

        private const val SN_AUTH_RESULT_EXTRA = "SN_AUTH_RESULT_EXTRA"
        private const val MODE_INT_DEF_LABEL = "MODE"

        /**
         * Logs the chosen network, then creates the authenticator, starts its login with this
         * activity and stores it in snAuthenticator; onActivityResult finds it there, so it must
         * be stored before the login result returns.
         */
        fun handleSnAuthentication(
            activity: RegistrationActivity,
            viewModel: SocialSignUpViewModel,
            sn: SN
        ) = with(viewModel) {
            analyticsManager.track(ParamEvent.SocialRegistrationEvent(sn))
            snAuthenticator =
                validator.create(authCallback, sn, crashlyticsLogger)
                    .also { it.startLogin(activity) }
        }

        /**
         * A null result is still put under the key, and getViewModel then passes null to the
         * factory; the start mode is stored as the string form that startModeToString gives.
         */
        fun startRegistration(
            context: Context,
            startMode: Int,
            result: SNAuthenticateUseCase.SNAuthenticationResult?
        ) {
            context.startActivity(
                Intent(context, RegistrationActivity::class.java)
                    .putExtra(SN_AUTH_RESULT_EXTRA, result)
                    .putExtra(MODE_INT_DEF_LABEL, startModeToString(startMode))
            )
        }
    }

    /**
     * ViewModelProvider returns the instance already held for this activity, so the factory, and
     * with it the intent extra, only matters when the first instance is created.
     */
    private fun getViewModel(): SocialSignUpViewModel =
        ViewModelProvider(this, SocialSignUpViewModelFactory(intent.getParcelableExtra(SN_AUTH_RESULT_EXTRA))).get(
            SocialSignUpViewModel::class.java
        )

    /**
     * Safe to call repeatedly; clearing the field is what lets onResume tell that no dialog is
     * showing.
     */
    fun dismissProgressDialog() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    private fun showWaitDialog() {
        progressDialog = ProgressDialog()

        Bundle().apply {
            putBoolean("ArgumentsTag", false)
        }.also {
            progressDialog?.arguments = it
        }
        progressDialog?.message = getString(R.string.wait_label)
        progressDialog?.show(supportFragmentManager, "ProgressDialog")
    }

    /**
     * Only non-null data is forwarded, and only when an authenticator has been stored by
     * handleSnAuthentication.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        with(ViewModelProvider(this).get(SocialSignUpViewModel::class.java)) {
            data?.also {
                snAuthenticator?.onActivityResult2(requestCode, resultCode, data)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setTitle(getString(R.string.sign_up_label))
        val upArrow = getTintedBackArrow(this, android.R.color.white)
        binding.toolbar.navigationIcon = upArrow

        with(getViewModel()) {
            errorMessage.observe(this@RegistrationActivity) {
                // A null error message is shown as an empty string rather than skipped.
                showRegistrationError(it.orEmpty())
            }
            profileData.observe(this@RegistrationActivity) {
                trackEvent(AnalyticsEvent.REGISTRATION_SUCCEEDED)
            }
            isLoading.observe(this@RegistrationActivity) {
                isInProgress = it
            }

            // Any emitted value, whatever it is, closes the screen.
            isRegistered.observe(this@RegistrationActivity) {
                finish()
            }

            registrationStatus.observe(this@RegistrationActivity, app.common.ScreenObserver(this@RegistrationActivity, 18))
            profileState.observe(this@RegistrationActivity) {
                // Every outcome other than Pending, including errors, hides the dialog.
                if (it is Outcome.Pending) showWaitDialog() else dismissProgressDialog()
            }
            // Each handler gets this activity and the view model, and the debounced listener stops
            // quick repeated taps from reaching it.
            binding.btnRegistration.setDebouncedClickListener(RegistrationClickHandler(this@RegistrationActivity, this))
            binding.btnLogin.setDebouncedClickListener(OpenLoginClickHandler(this@RegistrationActivity))
            binding.btnLoginVk.setDebouncedClickListener(VkSignInClickHandler(this@RegistrationActivity, this))
            binding.btnLoginOk.setDebouncedClickListener(OkSignInClickHandler(this@RegistrationActivity, this))
            binding.btnLoginFb.setDebouncedClickListener(FbSignInClickHandler(this@RegistrationActivity, this))
            binding.btnOrderPaymentRules.setTextResource(R.string.order_and_payment_rules)
            binding.btnOrderPaymentRules.setDebouncedClickListener(RulesClickHandler(this, this@RegistrationActivity))
        }
    }

    /**
     * Every selected item, not just the home arrow, is routed to the back dispatcher.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // The dialog is dropped on pause; onResume shows a new one if the profile request is still
        // pending.
        dismissProgressDialog()
    }

    override fun onResume() {
        super.onResume()
        if (progressDialog == null && getViewModel().profileState.value is Outcome.Pending) {
            showWaitDialog()
        }
    }

    fun showRegistrationError(error: String) {
        // The progress dialog is closed first so the error dialog is not shown alongside it.
        dismissProgressDialog()
        ErrorDialog.newInstance(R.string.registration_error, error)
            .show(this.supportFragmentManager, "ORDER_PLACING_ERROR_TAG")
    }

    /** What a registered user's mode does, by the mode's ordinal: 1 finishes the screen, 2 opens the tabs. */
    object ModeActions {
        /**
         * Modes with no entry keep the IntArray default of 0; as a JvmField the table is read
         * without a getter.
         */
        @JvmField
        val table = IntArray(signup.RegistrationModes.values().size).also {
            it[signup.RegistrationModes.FINISH.ordinal] = 1
            it[signup.RegistrationModes.HOME.ordinal] = 2
        }
    }
}
