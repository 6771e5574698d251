package password

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.UserApi
import app.di.AppComponent
import app.railway.model.Outcome
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.presentation.profile.edit.ChangePasswordActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import rx.RxUtils
import java.lang.ref.WeakReference

/**
 * Changes the signed-in user's password (PUT users/pwd/change). [status] is Pending while the request
 * runs, then Success with the new password or Failure with the server's message.
 */
class ChangePasswordViewModel : ViewModel() {

    private val api: UserApi = (Application.appComponent as AppComponent).userApiProvider.get()
    private val disposables = CompositeDisposable()
    private var screen: WeakReference<ChangePasswordActivity>? = null

    val status = MutableLiveData<Outcome<String>>()

    /**
     * Sends the three passwords typed on [activity]. All three must be filled in, the new ones must
     * match, and the new one must follow the password rules; a failed check shows its message.
     */
    fun sendPasswords(activity: ChangePasswordActivity) {
        screen = WeakReference(activity)
        val current = activity.binding.currentPasswordEditText.text.toString()
        val newPassword = activity.binding.newPasswordEditText.text.toString()
        val confirm = activity.binding.confirmPasswordEditText.text.toString()
        if (current.isEmpty() || newPassword.isEmpty() || confirm.isEmpty()) {
            activity.showInformationDialog(null, activity.getString(by.rw.client.R.string.fill_all_fields), null)
            return
        }
        if (newPassword != confirm) {
            activity.showInformationDialog(null, activity.getString(by.rw.client.R.string.passwords_must_match), null)
            return
        }
        if (!activity.validatePassword(newPassword)) return
        status.value = Outcome.Pending()
        disposables.add(
            api.changePassword(current, newPassword, confirm, "YOUR_API_KEY")
                .map { response -> if (!response.isSuccessful) throw retrofit2.HttpException(response) else newPassword }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ status.value = Outcome.Success(it) }, { status.value = Outcome.Failure(RxUtils.errorMessage(it)) })
        )
    }

    /** Leaves the password screen. */
    fun navigateBack() {
        screen?.get()?.finish()
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
