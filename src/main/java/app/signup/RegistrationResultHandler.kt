package app.signup

import app.railway.model.Outcome

/** Publishes the end of a registration request as the sign-up screen's registration status. */
class RegistrationResultHandler(private val viewModel: SocialSignUpViewModel) : (Outcome<Any>) -> Unit {
    override fun invoke(result: Outcome<Any>) {
        viewModel.registrationStatus.value = result.map { it.toString() }
    }
}
