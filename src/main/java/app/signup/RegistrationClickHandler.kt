/*
 * Handles a tap on the registration form's submit control. It strips spaces from the email field
 * and checks the fields in a fixed order. Then it either shows the first failed rule in a snackbar
 * or sends the registration. On success it sets Loading on registrationStatus and calls
 * userInfoUseCase.login with last argument 1, or with 2 when the view model holds an authResult.
 * The result goes to RegistrationResultHandler.
 */
package app.signup

import android.util.Patterns
import android.view.View
import analytics.events.AnalyticsEvent
import app.railway.model.Outcome
import by.syvetia.railwayclient.presentation.signup.RegistrationActivity
import by.rw.client.R
import forms.EditTextUtils
import java.util.regex.Pattern
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import app.localization.LanguageUtils
import messages.SnackbarUtils
import models.RegistrationData
import rx.RxUtils

internal class RegistrationClickHandler(private val activity: RegistrationActivity, private val viewModel: SocialSignUpViewModel) :
    Lambda<Unit>(1), Function1<View, Unit> {

    override fun invoke(view: View) {
        with(activity) {
            // Read once per tap. While in progress, the password fields are neither required nor
            // compared.
            val isNotInProgress = !isInProgress
            binding.emailEditText.apply {
                setText(text.toString().replace(" ", ""))
            }

            // Email, name and surname are always required, and the two passwords only when not in
            // progress.
            val isAnyFieldEmpty = when {
                (EditTextUtils.isEmpty(binding.passwordEditText)
                        || EditTextUtils.isEmpty(binding.passwordRepeatEditText)) && isNotInProgress -> true
                EditTextUtils.isEmpty(binding.emailEditText) -> true
                EditTextUtils.isEmpty(binding.nameEditText) -> true
                EditTextUtils.isEmpty(binding.surnameEditText) -> true
                else -> false
            }

            var rulesErrorMsg: Int? = null

            // The first matching rule wins: empty fields, email format, matching passwords,
            // validatePassword, then the network.
            rulesErrorMsg = when {
                isAnyFieldEmpty -> R.string.fill_all_fields
                !Patterns.EMAIL_ADDRESS.matcher(binding.emailEditText.text.toString()).matches() -> {
                    binding.emailEditText.text.toString().let {
                        when {
                            it.isEmpty() -> R.string.message_no_email
                            // Any Cyrillic letter anywhere in the address gets its own message.
                            Pattern.matches(".*\\p{InCyrillic}.*", it) -> R.string.invalid_email_has_cyrillic
                            else -> R.string.invalid_email_format
                        }
                    }
                }
                isNotInProgress
                        && binding.passwordEditText.text.toString() != binding.passwordRepeatEditText.text.toString() ->
                    R.string.passwords_must_match
                isNotInProgress && !validatePassword(binding.passwordEditText.text.toString()) -> R.string.simple_password
                !by.syvetia.railwayclient.utils.isNetworkAvailable() -> R.string.label_no_internet_connection
                else -> null
            }

            if (rulesErrorMsg != null) {
                SnackbarUtils.show(binding.clRegistration, getString(rulesErrorMsg))
            }

            if (rulesErrorMsg == null) {
                binding.apply {
                    val password = passwordEditText.text.toString()
                    val repeatPassword = passwordRepeatEditText.text.toString()
                    val email = emailEditText.text.toString()
                    // Both login and email take the cleaned email text.
                    val registrationData = RegistrationData(
                        login = emailEditText.text.toString(),
                        name = nameEditText.text.toString(),
                        surname = surnameEditText.text.toString(),
                        email = email,
                        language = LanguageUtils.detectLanguage(activity).code)

                    val status: Outcome<String> = Outcome.Loading()
                    if (status is Outcome.Success) {
                        viewModel.analyticsManager.trackEvent(AnalyticsEvent.REGISTRATION_SUCCEEDED)
                    }
                    viewModel.registrationStatus.setValue(status)

                    // Social network sign-up reuses the login from the social network account
                    val registration = viewModel.authResult?.let {
                        // The social account's login replaces the email as the login before the
                        // request.
                        registrationData.login = it.snUserLogin
                        viewModel.userInfoUseCase.login(password, repeatPassword, "U", registrationData, 2)
                    } ?: viewModel.userInfoUseCase.login(password, repeatPassword, "U", registrationData, 1)
                    // The subscription is kept in the view model's disposables.
                    viewModel.disposables.add(RxUtils.subscribe(registration, RegistrationResultHandler(viewModel)))
                }
            }
        }
    }
}
