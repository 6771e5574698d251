package app.payment

import app.navigation2.FragmentNavigator
import by.syvetia.railwayclient.presentation.tabs.TabsActivity

class PaymentRouter : FragmentNavigator() {
    /** Opens the tabs screen on [tab]. */
    fun start(activity: android.app.Activity, tab: app.tabs.TabType) = TabsActivity.start(activity, tab)
}
