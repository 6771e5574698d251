package app.search

import app.railway.model.Outcome
import app.signup.SocialSignUpViewModel
import by.syvetia.railwayclient.domain.usecase.signup.SNAuthenticateUseCase
import by.syvetia.railwayclient.infrastructure.oauth.SNAuthenticationData
import io.reactivex.functions.Consumer

/**
 * Handles the server's answer to a social sign-in, chosen by [kind]. Kind 3, the sign-up screen: a
 * known user is signed in and the screen is done; a new one gets the form filled from the network's
 * profile; a refused sign-in shows its message.
 */
class SearchSuccessHandler(
    private val target: Any,
    private val data: SNAuthenticationData,
    private val kind: Int
) : Consumer<Outcome<SNAuthenticateUseCase.SNAuthenticationResult>> {

    override fun accept(outcome: Outcome<SNAuthenticateUseCase.SNAuthenticationResult>) {
        when (kind) {
            3 -> {
                val viewModel = target as SocialSignUpViewModel
                when (outcome) {
                    is Outcome.Success -> when (outcome.data.status) {
                        SNAuthenticateUseCase.Status.AUTHENTICATION_SUCCEED -> {
                            viewModel.setLoading(false)
                            viewModel.isRegistered.value = true
                        }
                        SNAuthenticateUseCase.Status.REGISTRATION_REQUIRED -> viewModel.loadSnProfile(outcome.data, data)
                        SNAuthenticateUseCase.Status.FAILED -> {
                            viewModel.setLoading(false)
                            viewModel.errorMessage.value = app.events.config.ResourceUtils.getFormattedString(
                                by.rw.client.R.string.sn_auth_error, app.events.config.ResourceUtils.getString(by.rw.client.R.string.sn_unknown_error))
                        }
                    }
                    is Outcome.Failure -> {
                        viewModel.setLoading(false)
                        viewModel.errorMessage.value = outcome.warningErrorMessage.getText()
                    }
                    else -> viewModel.setLoading(true)
                }
            }
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
