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

/** Lays [list] out tall enough for all its rows, so that rows below the screen's fold exist as views. */
fun layoutAll(list: androidx.recyclerview.widget.RecyclerView) {
    val exactly = android.view.View.MeasureSpec.EXACTLY
    list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, exactly), android.view.View.MeasureSpec.makeMeasureSpec(20000, exactly))
    list.layout(0, 0, 1080, 20000)
}
