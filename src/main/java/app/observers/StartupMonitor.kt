package app.observers

import androidx.lifecycle.MutableLiveData

/** Status texts of the startup monitoring, shown in a snackbar of the orders tab. */
class StartupMonitor {
    val livedata = MutableLiveData<String>()
}
