package orders

import android.os.Looper
import app.di.AppComponent
import by.rw.client.R
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.presentation.tabs.TabsActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Signs in as the login screen does (its LoginUseCase stores the tokens and the profile). */
fun signIn(login: String, password: String) {
    val component = Application.appComponent as AppComponent
    usecase.LoginUseCase(repository.UserRepository(component.authApiProvider.get()), component.appSettingsProvider.get())
        .login(login, password).blockingGet()
}

/** Starts the app's tabs and taps ORDERS in the bottom navigation. */
fun openOrdersTab(): TabsActivity {
    val tabs = Robolectric.buildActivity(TabsActivity::class.java).setup().get()
    tabs.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.navigation_orders
    shadowOf(Looper.getMainLooper()).idle()
    return tabs
}
