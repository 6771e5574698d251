package app.signup

import app.railway.model.Outcome

/** Publishes the end of a registration request as the sign-up screen's registration status. */
class RegistrationResultHandler(private val viewModel: SocialSignUpViewModel) : (Outcome<Any>) -> Unit {
    override fun invoke(result: Outcome<Any>) {
        val status = result.map { it.toString() }
        // The screen's own progress state ends with the request (UserProfileSetter), then the status shows the outcome.
        UserProfileSetter(viewModel).invoke(status)
        viewModel.registrationStatus.value = status
    }
}
