package by.syvetia.railwayclient.utils

import app.di.AppComponent
import by.syvetia.railwayclient.Application

/** True while the device has a connected network (the app's network monitor). */
fun isNetworkAvailable(): Boolean =
    (Application.appComponent as AppComponent).monitorProvider.get().isNetworkConnected()
