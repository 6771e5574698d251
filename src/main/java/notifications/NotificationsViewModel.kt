package notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.NotificationsApi
import app.livedata.SingleLiveEvent
import app.logging.Logger
import app.mapping.ResponseMapper
import app.order.model.ResultObserver
import app.railway.model.LoadState
import app.railway.model.UserNotification
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Stack

/**
 * The server's notifications for the user, shown one at a time over the tabs: loaded once, then
 * each [showNextNotification] hands the next one to [notificationEvent]; when none is left,
 * [emptyState] turns true.
 */
class NotificationsViewModel(private val api: NotificationsApi) : ViewModel() {

    @JvmField
    val notificationEvent = SingleLiveEvent<UserNotification>()

    private val allShown = MutableLiveData<Boolean>()

    @JvmField
    val emptyState: LiveData<Boolean> = allShown

    private var notifications = Stack<UserNotification>()
    private val disposables = CompositeDisposable()

    init {
        @Suppress("UNCHECKED_CAST")
        disposables.add(api.getUserNotifications(USER_KEY)
            .map { list -> ResponseMapper(7).invoke(list.map(::UserNotification)) as LoadState<Stack<UserNotification>> }
            .onErrorResumeNext { error: Throwable -> ResponseMapper(5).invoke(error) as Single<LoadState<Stack<UserNotification>>> }
            .doOnSuccess(ResultObserver(this, 16))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { state ->
                notifications = state.data ?: Stack()
                showNextNotification()
            })
    }

    /** Shows the next notification, or reports that all have been shown. */
    fun showNextNotification() {
        if (notifications.isEmpty()) {
            allShown.value = true
        } else {
            notificationEvent.value = notifications.pop()
        }
    }

    /** Tells the server that the user confirmed the notification. */
    fun updateUserNotification(notificationId: Int, sessionId: String?) {
        disposables.add(api.updateUserNotification(notificationId, sessionId, USER_KEY)
            .subscribeOn(Schedulers.io())
            .subscribe({ Logger.logValue(this, it.code()) }, { Logger.logError(this, it) }))
    }

    override fun onCleared() {
        disposables.clear()
    }

    private companion object {
        const val USER_KEY = "YOUR_API_KEY"
    }
}
