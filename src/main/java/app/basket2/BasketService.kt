/*
 * Keeps the basket's load state and payment data, and drives how the basket reloads. createBasket
 * runs a BasketRequest as a Flowable handed to BasketCreateHandler on the main thread, and
 * loadBasket loads by token through basketRepository for BasketResultHandler or
 * BasketErrorHandler. basketLiveData is the shared state that buildBasketState combines with
 * paymentInfo. loadPaymentData fills paymentInfo, then sends the current state again so that
 * observers rebuild. A change of the "TOKEN" preference recreates the basket, and
 * startPaymentStatusCheck schedules one delayed reload, which stopPaymentStatusCheck can cancel.
 */
package app.basket2

import android.content.SharedPreferences
import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import app.callbacks.BasketApiHolder
import app.callbacks.BasketDependencies
import app.callbacks.BasketHolder
import app.callbacks.StoreHolder
import handlers.BasketResultHandler
import io.reactivex.disposables.Disposable
import app.livedata.SingleLiveEvent
import app.railway.model.LoadState
import order.OrderList
import payment.PaymentBasket
import payment.PaymentData
import payment.SuccessfulPayment
import preferences.AppSettings
import app.status.PaymentStatus
import app.task.BasketRequest
import preferences.locale
import preferences.storage
import app.network.flattenResponse

class BasketService(
		private val basketApi: BasketDependencies,
		private val basketStore: StoreHolder,
		private val basketRepository: BasketApiHolder,
		private val paymentRepository: BasketHolder,
		private val preferences: AppSettings
) : SharedPreferences.OnSharedPreferenceChangeListener {

	private var refreshSubscription: Disposable? = null
	@JvmField var countdownTimer: CountDownTimer? = null
	@JvmField var paymentTimer: CountDownTimer? = null

	@JvmField var currentBasket: SuccessfulPayment? = null
	/**
	 * Set only by loadPaymentData and read by buildBasketState, so it stays null until payment
	 * data has loaded.
	 */
	@JvmField var paymentInfo: PaymentData? = null

	private var basketSubscription: Disposable? = null
	private var subscription: Disposable? = null
	private var pendingSubscription: Disposable? = null

	val timeLeft = MutableLiveData<Int>()

	val basketLiveData = MutableLiveData<LoadState<OrderList>>()
	val paymentEvents = SingleLiveEvent<PaymentStatus>()
	val basketEvents = SingleLiveEvent<SuccessfulPayment>()


	/**
	 * The preference listener is registered for the service's whole lifetime, and the first basket
	 * is created at construction with default arguments.
	 */
	init {
		preferences
				.storage
				.prefs
				.registerOnSharedPreferenceChangeListener(this)

		createBasket()
	}


	fun loadBasket(token: String) {
		// An empty token loads nothing, and refreshSubscription keeps its previous value.
		if (token.isEmpty()) return
		refreshSubscription = basketRepository
				.api
				.load(token)
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(BasketResultHandler(this, 3), BasketErrorHandler(this, 0))
	}

	/**
	 * orders is null until basketLiveData holds a state with data; paymentData is whatever
	 * loadPaymentData stored last.
	 */
	fun buildBasketState(): PaymentBasket {
		return PaymentBasket(
				orders = basketLiveData.getValue()?.data,
				paymentData = paymentInfo
		)
	}

	fun startPaymentStatusCheck() {
		// Cancelling first leaves at most one pending check, so two calls in a row restart the
		// wait instead of reloading twice.
		paymentTimer?.cancel()
		// 1500 ms in total with 1-second ticks: about 1.5 s later loadBasket runs with the current
		// token.
		paymentTimer = CountdownLogTimer(1500, 1, finishAction = { loadBasket(getToken()) },
				mode = "Check payment status in").start()
	}

	fun createBasket(basketId: String = "", refresh: Boolean = false) {
		// BackpressureStrategy.LATEST keeps only the newest item if items outpace the main thread,
		// and RequestMax requests without limit; errors have no handler here and go to RxJava's
		// missing-onError path.
		basketSubscription = io.reactivex.internal.operators.flowable.FlowableCreate(BasketRequest(
				callbacks = basketApi,
				token = basketId
		), io.reactivex.BackpressureStrategy.LATEST)
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(BasketCreateHandler(this, refresh), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE)
	}

	fun getToken(): String = preferences.locale

	// Recreates the basket whenever the stored token changes
	override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
		// Any other key is ignored, and createBasket runs with its default arguments.
		if (key == "TOKEN") createBasket()
	}

	/** The basket's payment status, as the basket screen observes it. */
	val stateLiveData: SingleLiveEvent<PaymentStatus> get() = paymentEvents

	/** The finished payments, as the basket screen observes them. */
	val totalCostLiveData: SingleLiveEvent<SuccessfulPayment> get() = basketEvents

	/** Checks the payment status of the basket [token] now. */
	fun refreshBasket(token: String) = loadBasket(token)

	/**
	 * Loads the payment data of the basket [basketId] (GET /v1/payment/ps/{basketId}: cost, currency
	 * and the payment systems, matched with the stored directory) and shows the basket again with it.
	 */
	@Suppress("UNCHECKED_CAST")
	fun loadPaymentData(basketId: String) {
		if (basketId.isEmpty()) return
		// Errors are only logged, so paymentInfo and the shown basket stay as they were.
		pendingSubscription = paymentRepository.api.paymentApi.getPaymentInfo(basketId, "YOUR_USER_KEY")
				.flattenResponse(app.mapping.PaymentInfoMapper)
				.flatMap(app.mapping.MultiStepFunction(paymentRepository.api, 1) as io.reactivex.functions.Function<Any, io.reactivex.Single<PaymentData>>)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe({
					paymentInfo = it
					// Setting the same state again makes basketLiveData emit, so observers rebuild
					// with the new paymentInfo; if there is no state yet, nothing is emitted.
					basketLiveData.value?.let { state -> basketLiveData.value = state }
				}, { app.logging.Logger.error(this, it) })
	}

	/** Cancels a pending payment status check. */
	fun stopPaymentStatusCheck() {
		paymentTimer?.cancel()
	}

}
