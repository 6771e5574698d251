/*
 * Wraps a LoginViewModel as a one-argument function, so an Outcome of login data passed to invoke
 * goes straight to handleAuthResult.
 */
package app.signup

import app.railway.model.Outcome
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReference

class AuthResponseForwarder(private val viewModel: LoginViewModel) :
    FunctionReference(1, viewModel, LoginViewModel::class.java, "setAuthResponse",
        "setAuthResponse(Lby/syvetia/railwayclient/domain/model/StateAwareData;)V", 0), Function1<Outcome<repository.LoginData>, Any?> {
    override fun invoke(p1: Outcome<repository.LoginData>) {
        viewModel.handleAuthResult(p1)
    }
}
