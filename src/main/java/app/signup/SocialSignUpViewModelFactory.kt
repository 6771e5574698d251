/*
 * Builds view models by reflection, passing the stored authentication result, which may be null,
 * to a public constructor that takes exactly one SNAuthenticationResult. A class without such a
 * constructor makes getConstructor throw NoSuchMethodException.
 */
package app.signup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import by.syvetia.railwayclient.domain.usecase.signup.SNAuthenticateUseCase

internal class SocialSignUpViewModelFactory(val authResult: SNAuthenticateUseCase.SNAuthenticationResult?) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val constructor = modelClass.getConstructor(SNAuthenticateUseCase.SNAuthenticationResult::class.java)
        return constructor.newInstance(authResult)
    }
}
