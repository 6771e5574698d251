package notifications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import by.syvetia.railwayclient.Application

/** Builds [NotificationsViewModel] with the notifications API of the app component. */
class NotificationsViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        NotificationsViewModel(Application.appComponent.notificationsApiProvider.get()) as T
}
