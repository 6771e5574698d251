/*
 * The bottom-navigation host screen: it creates the location and tabs view models, wires the
 * navigation bar and observers, and routes launch intents to a tab, the basket, the messaging
 * screen or a bundle handler. Intents reach handleIntent from onCreate, but only on a fresh start,
 * and from onNewIntent. Permission answers are chained in onRequestPermissionsResult: the outcome
 * of the location request (1345) leads on to the notification request (1346), which is only made
 * above API 32. Each creation also asks the Play review API for a review flow.
 */
package by.syvetia.railwayclient.presentation.tabs

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.handleWith
import androidx.lifecycle.ViewModelProvider
import by.rw.client.databinding.ActivityTabsBinding
import by.syvetia.railwayclient.presentation.basket.BasketActivity
import by.syvetia.railwayclient.presentation.messages.MessagingFragment
import by.syvetia.railwayclient.presentation.signup.WelcomeActivity
import by.syvetia.railwayclient.presentation.usernotification.UserNotificationDialog
import by.syvetia.railwayclient.presentation.utils.font.PermanentFontSizeActivity
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import com.google.android.play.core.review.ReviewManagerFactory
import app.board.ObserverDispatcher as ActivityObserver
import location.LocationViewModel
import location.LocationViewModelFactory
import navigation.BottomNavigationTabSelectCallback
import notifications.NotificationsViewModel
import app.permission.PermissionRequester
import app.promotions.AppViewModelFactory
import app.events.config.ResourceUtils
import review.ReviewFailureListener
import review.ReviewFlowListener
import app.tabs.CaseRunnable
import app.tabs.TabType
import app.tabs.TabsLaunchHandler
import app.tabs.TabsObserver
import app.tabs.TabsViewModel
import views.ViewBindingObserver

class TabsActivity : PermanentFontSizeActivity(R.layout.activity_tabs),
                     PermissionRequester.PermissionCallback,
                     UserNotificationDialog.NotificationDialogListener {

    /**
     * The binding is bound to the view with id activity_tabs_container inside the layout given to
     * the superclass constructor.
     */
    val binding by viewBinding(ActivityTabsBinding::bind, R.id.activity_tabs_container)

    lateinit var locationViewModel: LocationViewModel

    lateinit var tabsViewModel: TabsViewModel

    /**
     * The field is nullable, so both notification dialog callbacks do nothing while it is null.
     */
    @JvmField var notificationsViewModel: NotificationsViewModel? = null

    /**
     * currentTab starts as SEARCH, and its ordinal is the fallback when a launch intent carries no
     * tab extra.
     */
    private var currentTab: TabType = TabType.SEARCH

    private fun requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only above API 32
        if (Build.VERSION.SDK_INT > 32) {
            // The activity is both the host and the PermissionCallback, and 1346 is the code that
            // onRequestPermissionsResult receives for this request.
            tabsViewModel.permissionsManager.requestPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS,
                this,
                1346,
            )
        }
    }

    /**
     * A null intent is ignored, and any other intent is dispatched on its action string.
     */
    private fun handleIntent(intent: Intent?) {
        val notNullIntent = intent ?: return
        when (intent.action) {
            "ACTION_GOTO_PAYMENT" -> {
                // setClass retargets the same intent, extras included, to BasketActivity.
                val intent = notNullIntent.setClass(this, BasketActivity::class.java)
                startActivity(intent)
            }
            "ACTION_GOTO_MESSAGES" -> {
                // The profile item is highlighted whether or not the user is logged in.
                val tab = TabType.PROFILE
                selectNavigationItem(tab)
                val fragmentManager = supportFragmentManager
                // A logged-in user gets the profile tab recorded and shown, with MessagingFragment
                // opened in the main container under its own tag.
                if (tabsViewModel.preferenceManager.isLoggedIn()) {
                    tabsViewModel.tabSelection.value = tab
                    with(tabsViewModel.tabsDeepLinkRouter) {
                        router.showTab(fragmentManager, tab)
                        openFragment(
                            fragmentManager,
                            R.id.main_fragment_container,
                            MessagingFragment(),
                            "MessagingFragment",
                        )
                    }
                } else {
                    // A logged-out user is sent to the welcome screen with CLEAR_TOP, and this
                    // activity finishes.
                    val intent = Intent(applicationContext, WelcomeActivity::class.java)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                    finish()
                }
            }
            "SET_BUNDLE_ACTION" -> {
                val leafDestinationTabsLaunchHandler = TabsLaunchHandler(this)

                val wizardBundleExtra = intent.getBundleExtra("BUNDLE")

                wizardBundleExtra.handleWith(leafDestinationTabsLaunchHandler)
            }
            else -> {
                // Any other action, including none, only selects the tab named by the intent's
                // extra.
                selectInitialTab(intent)
            }
        }
    }

    /**
     * For example, start(context, TabType.ORDERS) stores the ordinal of ORDERS, so ORDERS is
     * selected. The extra has to be a valid TabType ordinal, as start writes it.
     */
    private fun selectInitialTab(intent: Intent?) {
        intent ?: return
        val tabOrdinal = intent.getIntExtra(STARTED_WITH_INTENT_TAB, currentTab.ordinal)
        currentTab = TabType.values()[tabOrdinal]
        selectNavigationItem(currentTab)
        val manager = supportFragmentManager
        val tab = currentTab

        tabsViewModel.tabSelection.value = tab
        tabsViewModel.tabsRouter.showTab(manager, tab)
    }

    private fun selectNavigationItem(tab: TabType) {
        // The when is exhaustive over TabType, so a new tab type needs a menu id here.
        val id = when (tab) {
            TabType.SEARCH -> R.id.navigation_search
            TabType.BOARD -> R.id.navigation_scoreboard
            TabType.ORDERS -> R.id.navigation_orders
            TabType.PROFILE -> R.id.navigation_profile
            TabType.MORE -> R.id.navigation_more
        }
        binding.navigation.selectedItemId = id
    }

    /**
     * Cancelling a notification dialog moves on to the next notification, while confirming it
     * reports its id and session.
     */
    override fun onCancelled() {
        notificationsViewModel?.showNextNotification()
    }

    override fun onNotificationConfirmed(notificationId: Int, sessionId: String) {
        notificationsViewModel?.updateUserNotification(notificationId, sessionId)
    }

    /**
     * Location updates started here are stopped again in onPause.
     */
    override fun onPermissionGranted() {
        locationViewModel.startLocationUpdates()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both view models are created before handleIntent runs below, because it relies on
        // tabsViewModel.
        locationViewModel = ViewModelProvider(this, LocationViewModelFactory())[LocationViewModel::class.java]
        tabsViewModel = ViewModelProvider(this, AppViewModelFactory(1))[TabsViewModel::class.java]
        tabsViewModel.tokenStatus.observe(this, TabsObserver(this, 0))

        with(tabsViewModel) {
            binding.navigation.setOnNavigationItemSelectedListener(BottomNavigationTabSelectCallback(this, this@TabsActivity))
            // A null tint list keeps the menu icons in their own colours.
            binding.navigation.itemIconTintList = null
            tabSelection.observe(this@TabsActivity, ActivityObserver(this@TabsActivity, 21))
            tabsVisible.observe(this@TabsActivity, ViewBindingObserver(binding, 12))

            // The runnable is posted to the main looper and runs 500 ms after creation.
            Handler(Looper.getMainLooper()).postDelayed(CaseRunnable(this, this@TabsActivity, 0),
                                                        500L)
        }
        // A recreated activity already holds its state, so the launch intent is not applied again.
        // On a fresh start the initial tab is chosen before the action is handled, so a deep-link
        // action has the final say.
        if (savedInstanceState == null) {
            selectInitialTab(intent)
            handleIntent(intent)
        }

        // Completion of the review request goes to ReviewFlowListener, and failure goes to the
        // shared ReviewFailureListener.
        val reviewManager = ReviewManagerFactory.create(this)
        val reviewRequest = reviewManager.requestReviewFlow()
        reviewRequest.addOnCompleteListener(ReviewFlowListener(reviewManager, this, 3))
        reviewRequest.addOnFailureListener(ReviewFailureListener.INSTANCE)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        handleIntent(intent)
    }

    override fun onPause() {
        super.onPause()

        locationViewModel.stopLocationUpdates()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A granted location request (1345) chains into the notification request here; a denied one below.
        if (requestCode == LocationViewModel.LOCATION_REQUEST_CODE && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) requestNotificationPermission()
        // The rest is the location's outcome; the notification request's answer (1346) leaves it.
        if (requestCode != LocationViewModel.LOCATION_REQUEST_CODE) return

        // An empty result array, as when the dialog is interrupted, gives null here and is handled
        // like a denial.
        val integer = grantResults.firstOrNull()
        if (integer == PackageManager.PERMISSION_GRANTED) return onPermissionGranted()
        //Permission not granted: show the default region info.
        locationViewModel.run {
            dialogManager.createInfoDialogBuilder().apply {
                dialog.info = ResourceUtils.getString(R.string.info_default_region)
            }.run {
                dialogManager.showInfoDialog(this, supportFragmentManager)
            }
            // The stored flag is reset to false, so location updates are recorded as not being
            // received.
            locationUseCase.repository.preferences.putBoolean("receiving_location_updates", false)
        }
        requestNotificationPermission()
    }

    /**
     * A refused fine-location permission still moves the chain on to the notification request.
     */
    override fun onPermissionDenied(permission: String) {
        if (permission == Manifest.permission.ACCESS_FINE_LOCATION) {
            requestNotificationPermission()
        }
    }

    override fun requestSystemPermission(permission: String, requestCode: Int) {
        // Up to API 32 the location rationale is shown, and on later versions the general one.
        // Either way, the permission is requested once the rationale's action runs.
        if (Build.VERSION.SDK_INT <= 32) {
            locationViewModel.showLocationRationale(supportFragmentManager) { ResourceUtils.requestPermission(this@TabsActivity, permission, requestCode) }
        } else {
            locationViewModel.showRationale(supportFragmentManager) { ResourceUtils.requestPermission(this@TabsActivity, permission, requestCode) }
        }
    }

    /**
     * Only a rationale for fine location moves the chain on. For other permissions nothing
     * happens.
     */
    override fun showRationale(permission: String) {
        if (permission == Manifest.permission.ACCESS_FINE_LOCATION) {
            requestNotificationPermission()
        }
    }

    companion object Launcher {

        /**
         * start writes this key and selectInitialTab reads it.
         */
        private const val STARTED_WITH_INTENT_TAB = "started_on_tab"

        fun start(context: Context, tab: TabType) {
            context.startActivity(Intent(context, TabsActivity::class.java).putExtra(STARTED_WITH_INTENT_TAB, tab.ordinal))
        }

        /** Opens the tabs screen on [tab], as the basket's "more tickets" does. */
        fun open(context: Context, tab: TabType) = start(context, tab)
    }
}
