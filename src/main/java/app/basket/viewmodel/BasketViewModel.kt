package app.basket.viewmodel

import analytics.events.AnalyticsTracker
import android.content.Context
import androidx.lifecycle.ViewModel
import app.basket2.BasketService
import analytics.events.AnalyticsEvent
import android.app.Activity
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import order.OrderList
import app.basket.BasketSettings
import app.di.AppComponent
import app.livedata.SingleLiveEvent
import app.navigation2.FragmentNavigator
import app.network.flattenResponse
import app.railway.model.LoadState
import by.rw.client.R
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.domain.enums.directories.PaymentSystemType as PaymentSystem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import loading.LoadingState
import order.basket.BasketOrder
import order.basket.OrderBasketUnnumbered
import payment.PaymentBasket
import screenstate.ScreenState
import java.math.BigDecimal
import by.syvetia.railwayclient.data.api.dto.payment.PaymentSystemDTO
import callbacks.ResultConsumer
import io.reactivex.Single
import payment2.AssistPaymentManager
import payment2.PaymentStarter
import ru.assisttech.sdk.AssistPaymentData
import ru.assisttech.sdk.AssistResult
import ru.assisttech.sdk.engine.AssistPayEngine
import transactions.TransactionServiceStarter

/**
 * Keeps its constructor arguments as private properties and declares no other members.
 */
class BasketViewModel(
		private val context: Context,
		val basketService: BasketService,
		val analyticsManager: AnalyticsTracker
) : ViewModel() {

	private val component get() = Application.appComponent as AppComponent

	private val disposables = CompositeDisposable()

	/** The row layout settings of the basket list. */
	val basketSettings = BasketSettings()

	/** The paid sum of a free payment; a new value redraws the list. */
	val basketLiveData = MutableLiveData<BigDecimal>()

	/** The basket rows (header, orders, payment data), rebuilt on each loaded basket. */
	val loadingLiveData = MediatorLiveData<PaymentBasket>().apply {
		addSource(basketService.basketLiveData) {
			if (it.state == LoadState.Status.SUCCESS) value = basketService.buildBasketState()
		}
	}

	/** The progress dialog while the basket loads or a request runs. */
	val enabledLiveData = MediatorLiveData<LoadingState>().apply {
		addSource(basketService.basketLiveData) { value = LoadingState(it.state == LoadState.Status.LOADING) }
	}

	/** The ERIP offer id to show, or null to close the offer. */
	val messageLiveData = SingleLiveEvent<String?>()

	/** The reason a payment could not be started. */
	val toastEvent = SingleLiveEvent<String>()

	/** The message of a failed basket load. */
	val errorEvent = MediatorLiveData<String>().apply {
		addSource(basketService.basketLiveData) {
			if (it.state == LoadState.Status.ERROR) value = it.error?.message ?: context.getString(R.string.error_payment_impossible)
		}
	}

	/** A payment started: the list stops scrolling. */
	val finishLiveData = SingleLiveEvent<Unit>()

	/** A payment stopped: the list scrolls again. */
	val refreshLiveData = SingleLiveEvent<Unit>()

	val screenStateLiveData = MutableLiveData<ScreenState>()

	val router = FragmentNavigator()

	/** Marks whether the basket screen is shown (read by the payment service's notification). */
	fun trackBasketViewed(viewed: Boolean) {
		component.appSettings.isBasketViewCreated = viewed
	}

	/** Loads the basket again; [onLoaded] runs once the load has ended (loaded or failed). */
	fun loadOrders(onLoaded: () -> Unit = {}) {
		basketService.basketLiveData.observeForever(object : Observer<LoadState<OrderList>> {
			private var started = false
			override fun onChanged(value: LoadState<OrderList>) {
				if (value.state == LoadState.Status.LOADING) started = true
				if (!started || value.state == LoadState.Status.LOADING) return
				basketService.basketLiveData.removeObserver(this)
				onLoaded()
			}
		})
		basketService.createBasket(basketService.getToken())
	}

	fun reloadOrders() = basketService.createBasket(basketService.getToken(), true)

	fun updateBasket() = reloadOrders()

	/** Stops checking the payment status; the list scrolls again. */
	fun stopPayment(activity: Activity) {
		basketService.stopPaymentStatusCheck()
		refreshLiveData.value = Unit
	}

	/**
	 * Starts paying the basket [basketId]: a zero sum is paid at once, otherwise the payment system
	 * is set on the server (ERIP shows its offer) and the payment status is checked until it ends.
	 */
	fun startPayment(activity: Activity, basketId: String, paymentSystem: PaymentSystem) {
		val api = component.paymentApiProvider.get()
		enabledLiveData.value = LoadingState(true)
		if (basketService.buildBasketState().getCost().signum() == 0) {
			disposables.add(api.applyFreePayment(basketId, USER_KEY).flattenResponse { this }
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe({
						enabledLiveData.value = LoadingState(false)
						basketLiveData.value = BigDecimal.ZERO
						reloadOrders()
					}, ::onPaymentError))
			return
		}
		disposables.add(api.updatePaymentSystem(basketId, paymentSystem.name, USER_KEY).flattenResponse { this }
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({
					enabledLiveData.value = LoadingState(false)
					if (paymentSystem == PaymentSystem.ERIP) {
						messageLiveData.value = it.offerId
					} else {
						finishLiveData.value = Unit
						payWithCard(activity, it)
						basketService.startPaymentStatusCheck()
					}
				}, ::onPaymentError))
	}

	/**
	 * Card payment (internet acquiring): the payment SDK's web payment for the basket, with the
	 * payment service running meanwhile. Its outcome is handled as the payment results are
	 * (ResultConsumer kind 6): a done payment keeps the successful-payment details, an unpaid one
	 * is declined; the status check then tells the basket's state.
	 */
	private fun payWithCard(activity: Activity, system: PaymentSystemDTO) {
		val serviceStarter = TransactionServiceStarter(context)
		val manager = AssistPaymentManager(AssistPayEngine.getInstance(context), serviceStarter)
		val basket = basketService.buildBasketState()
		val data = AssistPaymentData().apply {
			merchantId = system.code
			orderNumber = system.customerNumber
			orderAmount = basket.getCost().toPlainString()
			orderCurrency = basket.currency
		}
		disposables.add(Single.create(PaymentStarter(manager, PAYMENT_URL, activity, data))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({ result ->
					context.stopService(serviceStarter.createIntent())
					ResultConsumer(this, 6).accept(cardPaymentOutcome(result as AssistResult, data))
				}, {
					context.stopService(serviceStarter.createIntent())
					onPaymentError(it)
				}))
	}

	private fun onPaymentError(error: Throwable) {
		enabledLiveData.value = LoadingState(false)
		toastEvent.value = error.message ?: context.getString(R.string.error_payment_impossible)
	}

	/** Deletes an order from the basket: a regional one by the unnumbered orders' API, a numbered one by the numbered orders' API. */
	fun deleteOrder(order: BasketOrder) {
		val request = if (order is OrderBasketUnnumbered)
			component.orderApiProvider.get().deleteOrder(order.id, USER_KEY)
		else component.ordersApiProvider.get().deleteOrder(order.id, USER_KEY)
		disposables.add(request.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({
					analyticsManager.track(AnalyticsEvent.REMOVED_ORDER_FROM_BASKET)
					reloadOrders()
				}, {
					basketService.basketLiveData.value = LoadState(LoadState.Status.ERROR, null, Throwable("Error while deleting"))
				}))
	}

	/** While a payment is in progress, the screen closes once the payment is cancelled on the server. */
	suspend fun canCloseScreen(): Boolean = suspendCancellableCoroutine { continuation ->
		val disposable = component.workerComponent().cancelPaymentUseCase().invoke().subscribe({
			continuation.resume(it.state == LoadState.Status.SUCCESS)
		}, {
			continuation.resume(false)
		})
		continuation.invokeOnCancellation { disposable.dispose() }
	}

	/**
	 * Ends the basket's payment: the status check stops, the payment is cancelled on the server
	 * and the basket is loaded again (also when the cancel fails).
	 */
	fun cancelPayment() {
		basketService.stopPaymentStatusCheck()
		refreshLiveData.value = Unit
		disposables.add(component.workerComponent().cancelPaymentUseCase().invoke()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({ reloadOrders() }, { reloadOrders() }))
	}

	override fun onCleared() {
		disposables.clear()
	}

	private companion object {
		const val USER_KEY = "YOUR_USER_KEY"
		/** The payment provider's server (a placeholder host, as the app's other hosts). */
		const val PAYMENT_URL = "https://payments.example"
	}
}
