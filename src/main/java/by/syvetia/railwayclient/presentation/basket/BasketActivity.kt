/*
 * Shows the basket's orders in a list and lets the user pay for, delete or refresh them, or go
 * back for more tickets. onCreate binds the view model's LiveData streams to observer objects that
 * update this screen, and the OrderAdapter.OrderListener callbacks turn item actions into dialogs,
 * view model calls or navigation. The companion starters put intent extras that onCreate and
 * onMoreTickets read later. The isLeaving and isRecreating flags, set by navigation and reset in
 * onStart, let onDestroy choose between enqueuing CancelPaymentWorker, CancelAppWorker or nothing.
 */
package by.syvetia.railwayclient.presentation.basket

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import by.rw.client.databinding.ActivityBasketBinding
import by.syvetia.railwayclient.presentation.basket.dialogs.EripOfferDialog
import by.syvetia.railwayclient.presentation.signup.BaseDialogActivity
import by.syvetia.railwayclient.presentation.tabs.TabsActivity
import by.syvetia.railwayclient.utils.dialogs.ActionDialog
import by.syvetia.railwayclient.utils.dialogs.InfoDialog
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import com.google.android.material.snackbar.Snackbar
import app.basket.BasketViewModel
import app.basket.BasketViewModelFactory
import app.basket.BasketActivityObserver
import app.basket.BasketObserver
import app.basket.BasketResultObserver
import app.basket.BasketStateObserver
import app.basket.BasketValueObserver
import app.basket.EripPaymentListener
import app.basket.InfoDialogListener
import app.basket.RemoveOrderListener
import java.lang.ref.WeakReference
import basket.orders.OrderAdapter
import analytics.events.AnalyticsEvent
import by.syvetia.railwayclient.domain.enums.directories.PaymentSystemType as PaymentSystem
import app.status.PaymentStatus
import payment.PaymentData
import order.basket.BasketOrder
import app.tabs.TabType
import extensions.createSnackbar
import extensions.setMaxLines
import kotlinx.coroutines.launch

class BasketActivity : BaseDialogActivity(R.layout.activity_basket), OrderAdapter.OrderListener {

    /**
     * Bound to the view with id basket_container inside the layout given to the base class, not to
     * the whole content view.
     */
    private val binding by viewBinding(ActivityBasketBinding::bind, R.id.basket_container)
    val viewModel: BasketViewModel by viewModels { BasketViewModelFactory() }
    /**
     * Set by onMoreTickets and onBackPressed and cleared in onStart; onDestroy reads it to tell a
     * deliberate exit from any other destruction.
     */
    @JvmField var isLeaving = false
    /**
     * Only read in onDestroy here: when true, the force-close branch there is skipped.
     */
    @JvmField var isRecreating = false

    /**
     * Also set in onCreate alongside the RecyclerView's adapter, and cleared in both cleanup
     * branches of onDestroy.
     */
    @JvmField var adapter: OrderAdapter? = null
    val mainHandler = Handler(Looper.getMainLooper())

    companion object {
        private const val FOR_CLEAR_BASKET = "FOR_CLEAR_BASKET"
        private const val CAN_SELECT_MORE_TICKETS = "CAN_SELECT_MORE_TICKETS"
        private const val ACTION_GOTO_PAYMENT = "ACTION_GOTO_PAYMENT"

        // Shared by every instance through the companion; the weak reference lets the snackbar and
        // its views be collected once the activity is gone.
        @JvmField
        var lastSnackbar: WeakReference<Snackbar>? = null

        // onCreate sees this extra and opens a confirmation dialog for clearing the basket.
        fun startClearingBasket(context: Context) {
            context.startActivity(Intent(context, BasketActivity::class.java).putExtra(FOR_CLEAR_BASKET, true))
        }

        // onMoreTickets reads this extra: true goes back through the router, false opens the
        // search tab.
        fun startSelectingMore(context: Context, canSelectMoreTickets: Boolean) {
            context.startActivity(Intent(context, BasketActivity::class.java).putExtra(CAN_SELECT_MORE_TICKETS, canSelectMoreTickets))
        }

        /** Opens the basket; [canSelectMoreTickets] tells it whether more tickets may be chosen. */
        fun start(context: Context, canSelectMoreTickets: Boolean = false) =
            startSelectingMore(context, canSelectMoreTickets)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val snackbar = binding.coordinatorBasket.createSnackbar().apply {
            duration = Snackbar.LENGTH_INDEFINITE
            setMaxLines(3)
        }
        lastSnackbar = WeakReference(snackbar)

        // The lookup by the dialog's describe() tag stops a second copy from being added when the
        // fragment manager has already restored one after recreation.
        if (intent.getBooleanExtra(FOR_CLEAR_BASKET, false)) {
            val dialog = InfoDialog().apply {
                titleOverride = this@BasketActivity.getString(R.string.dialog_title_delete_order)
                info = this@BasketActivity.getString(R.string.dialog_clear_basket_message)
                listener = InfoDialogListener(this@BasketActivity)
            }
            if (supportFragmentManager.findFragmentByTag(dialog.describe()) == null) {
                // Not cancelable, so the dialog closes only through its buttons and
                // InfoDialogListener.
                dialog.isCancelable = false
                dialog.show(supportFragmentManager, dialog.describe())
            }
        }

        viewModel.apply {
            binding.recyclerBasket.apply {
                setHasFixedSize(true)
                // Uses the custom manager whose scrollEnabled flag can block scrolling.
                layoutManager = BasketLinearLayoutManager(context = this@BasketActivity)
                // The adapter's layout depends on the basket variant from basketSettings.
                adapter = OrderAdapter(this@BasketActivity, basketSettings.getBasketVariant())
                    .also { this@BasketActivity.adapter = it }
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }

            binding.toolbar.setNavigationOnClickListener {
                finish()
            }

            // Each observer gets this activity and a selector of 0 or 1, so each observer class
            // serves two streams with different selectors.
            basketLiveData.observe(this@BasketActivity, BasketValueObserver(this@BasketActivity, 0))
            loadingLiveData.observe(this@BasketActivity, BasketStateObserver(this@BasketActivity, 0))
            basketService.stateLiveData.observe(this@BasketActivity, BasketObserver(this@BasketActivity, 0))
            basketService.totalCostLiveData.observe(this@BasketActivity, BasketActivityObserver(this@BasketActivity, 0))
            messageLiveData.observe(this@BasketActivity, BasketResultObserver(this@BasketActivity, 1))
            toastEvent.observe(this@BasketActivity, BasketValueObserver(this@BasketActivity, 1))
            errorEvent.observe(this@BasketActivity, BasketStateObserver(this@BasketActivity, 1))
            enabledLiveData.observe(this@BasketActivity, BasketObserver(this@BasketActivity, 1))
            finishLiveData.observe(this@BasketActivity, BasketActivityObserver(this@BasketActivity, 1))
            refreshLiveData.observe(this@BasketActivity, BasketResultObserver(this@BasketActivity, 0))

            // Runs only on a fresh start, so a restored instance does not repeat the payment stop
            // and reload; later intents arrive through onNewIntent.
            if (savedInstanceState == null) {
                handleIntent(intent)
            }

            // Reported on every creation, recreation included; the matching false is sent from
            // onDestroy.
            trackBasketViewed(true)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * Only ACTION_GOTO_PAYMENT is acted on: the running payment is stopped before the orders are
     * reloaded. A null intent or any other action does nothing.
     */
    private fun handleIntent(intent: Intent?) {
        when (intent?.action) {
            ACTION_GOTO_PAYMENT -> {
                viewModel.apply {
                    stopPayment(this@BasketActivity)
                    reloadOrders()
                }
            }
        }
    }

    fun dismissEripOfferDialog() {
        // Whatever fragment sits under this tag is cast to EripOfferDialog, so the tag must be
        // used only for that dialog.
        val fragment = supportFragmentManager.findFragmentByTag("erip_offer_dialog")
        if (fragment != null) {
            (fragment as EripOfferDialog).dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Force close means the activity is going away without a configuration change, a tracked
        // exit or a recreation. The toolbar's finish() leaves isLeaving false, so it counts here.
        val isForceClose = !this.isChangingConfigurations && !this.isLeaving && !this.isRecreating
        val basketStatus = viewModel.basketService.stateLiveData.value
        // Example: the state is ISSUED and the user pressed back (isLeaving true, no rotation), so
        // the payment is cancelled in the background. A rotation skips both branches and leaves
        // the payment running.
        if (basketStatus == PaymentStatus.ISSUED && isLeaving && !this.isChangingConfigurations) {
            WorkManager.getInstance(applicationContext)
                .enqueue(OneTimeWorkRequest.from(CancelPaymentWorker::class.java))
            viewModel.stopPayment(this)
            adapter = null
            viewModel.trackBasketViewed(false)
        } else if (isForceClose) {
            WorkManager.getInstance(applicationContext)
                .enqueue(OneTimeWorkRequest.from(CancelAppWorker::class.java))
            viewModel.stopPayment(this)
            adapter = null
            viewModel.trackBasketViewed(false)
        }
    }

    override fun onStart() {
        super.onStart()
        // Refreshes the basket each time the screen becomes visible, including returns from other
        // screens.
        viewModel.updateBasket()
        binding.coordinatorBasket.createSnackbar().apply {
            duration = Snackbar.LENGTH_INDEFINITE
            setMaxLines(3)
        }
        // Resets the flag so that a screen that was left and then returned to is not later
        // destroyed as a deliberate exit.
        isLeaving = false
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onHintActivation() {
        val dialog = InfoDialog().apply {
            info = this@BasketActivity.getString(R.string.hint_activation_message)
            titleOverride = this@BasketActivity.getString(R.string.header_activation)
        }
        dialog.showInfo(supportFragmentManager)
    }

    /**
     * ERIP with isReturnWarningShown first asks for confirmation, and EripPaymentListener keeps
     * paymentData to continue from there. Every other case starts payment at once with basketId.
     */
    override fun selectPaymentMethod(paymentData: PaymentData, paymentSystemType: PaymentSystem, isReturnWarningShown: Boolean) {
        if (paymentSystemType == PaymentSystem.ERIP && isReturnWarningShown) {
            val dialog = ActionDialog().apply {
                title = this@BasketActivity.getString(R.string.title_erip_return_warning)
                info = this@BasketActivity.getString(R.string.dialog_erip_return_warning)
                noText = this@BasketActivity.getString(R.string.cancel_label)
                listener = EripPaymentListener(this@BasketActivity, paymentData)
            }
            dialog.show(supportFragmentManager, true)
        } else {
            viewModel.startPayment(this, paymentData.basketId, paymentSystemType)
        }
    }

    /**
     * Logs the status-check event, then refreshes the basket with the service's current token.
     */
    override fun refreshOrders() {
        viewModel.apply {
            analyticsManager.track(AnalyticsEvent.CHECKED_PAYMENT_STATUS)
            basketService.run {
                refreshBasket(basketService.getToken())
            }
        }
    }

    /**
     * number is formatted into the warning text, and RemoveOrderListener gets the order to remove
     * once the user confirms.
     */
    override fun deleteOrder(order: BasketOrder, number: Int) {
        AlertDialog.Builder(this)

        val dialogBuilder = ActionDialog.Builder().apply {
            setTitle(getString(R.string.dialog_title_delete_order))
            setInfo(getString(R.string.dialog_warning_delete_order, number))
            setListener(RemoveOrderListener(this@BasketActivity, order))
        }
        showActionDialog(dialogBuilder, true)
    }

    override fun onMoreTickets() {
        // Set before navigating so that onDestroy takes the deliberate-exit branch.
        isLeaving = true

        viewModel.apply {
            analyticsManager.track(AnalyticsEvent.CLICKED_SELECT_MORE_TICKETS)
            val canSelectMoreTickets = intent.getBooleanExtra(CAN_SELECT_MORE_TICKETS, false)
            // When the extra is absent, the search tab opens.
            if (canSelectMoreTickets) router.navigateBack(this@BasketActivity) else TabsActivity.open(this@BasketActivity, TabType.SEARCH)
        }
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onBackPressed() {
        // Set before the check, and it stays true even if the view model keeps the screen open,
        // until onStart clears it.
        isLeaving = true
        // With an ISSUED payment the view model decides in a lifecycle-bound coroutine, and the
        // screen closes only when canCloseScreen returns true. Any other state, null included,
        // closes it at once.
        if (viewModel.basketService.stateLiveData.value != null && viewModel.basketService.stateLiveData.value != null && viewModel.basketService.stateLiveData.value == PaymentStatus.ISSUED) {
            lifecycle.coroutineScope.launch {
                val isNeedClose = viewModel.canCloseScreen()
                if (isNeedClose) {
                    super.onBackPressed()
                }
            }
        } else {
            super.onBackPressed()
        }
    }

    /** Closes the ERIP offer, as the basket observers name it. */
    fun dismissEripDialog() = dismissEripOfferDialog()
}
