/*
 * Wraps a ProfileViewModel as a one-argument function. Each Outcome passed to invoke is set on
 * statusLiveData, which LiveData only allows on the main thread.
 */
package app.signup

import app.railway.model.Outcome
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReference

class ProfileStatusForwarder(private val viewModel: ProfileViewModel) :
    FunctionReference(1, viewModel, ProfileViewModel::class.java, "setStatus",
        "setStatus(Lby/syvetia/railwayclient/domain/model/StateAwareData;)V", 0), Function1<Outcome<Unit>, Any?> {
    override fun invoke(p1: Outcome<Unit>) {
        viewModel.statusLiveData.setValue(p1)
    }
}
