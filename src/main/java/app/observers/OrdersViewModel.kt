package app.observers

import orders.OrderUserUnnumbered
import by.syvetia.railwayclient.Application
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.livedata.SingleLiveEvent
import app.presentation.PushTokenRegistrar
import app.railway.model.LoadingData
import app.refund.RefundInfo
import by.syvetia.railwayclient.presentation.signup.LoginActivity
import io.reactivex.disposables.CompositeDisposable
import orders.OrderBase
import orders.OrderTab
import preferences.AppSettings

/**
 * State of the orders tab, shared by its fragments through the activity: whether the user is
 * signed in (kept in step with the stored token), the selected page, the selected order and the
 * messages and errors its screens show.
 */
class OrdersViewModel(
    val prefManager: AppSettings,
    val verifyTokenUseCase: PushTokenRegistrar,
    val router: OrdersRouter,
    val connectionState: OrdersConnectionState
) : ViewModel() {

    /** True while a token is stored; [TokenPreferenceListener] re-reads it when the token changes. */
    @JvmField
    val loggedInState = MutableLiveData<Boolean>(prefManager.isLoggedIn())

    private val tokenListener = TokenPreferenceListener(this)

    /** The page of the orders pager shown last. */
    var selectedTab: OrderTab = OrderTab.UPCOMING

    val monitor = StartupMonitor()

    @JvmField
    val compositeDisposable = CompositeDisposable()

    @JvmField
    val errorMessage = MutableLiveData<String>()

    /** A refund to confirm: the order screens show the confirmation dialog for it. */
    @JvmField
    val registrationHintEvent = SingleLiveEvent<RefundInfo>()

    @JvmField
    val selectedOrder = MutableLiveData<OrderBase?>()

    @JvmField
    val pdfState = MutableLiveData<LoadingData>()

    @JvmField
    val loadingState = MutableLiveData<LoadingData>()

    @JvmField
    val messageEvent = SingleLiveEvent<String>()

    @JvmField
    val refreshEvent = SingleLiveEvent<Unit>()

    @JvmField
    val dialogEvent = SingleLiveEvent<Unit>()

    init {
        prefManager.registerListener(tokenListener)
    }

    /** Opens the sign-in screen. */
    fun login(activity: FragmentActivity) {
        activity.startActivity(Intent(activity, LoginActivity::class.java))
    }

    fun showErrorMessage(message: String?) {
        errorMessage.value = message
    }

    fun postErrorMessage(message: String?) {
        errorMessage.postValue(message)
    }

    /** Shows the error's message; loading ends. */
    fun handleError(error: Throwable) {
        loadingState.value = LoadingData(false)
        showErrorMessage(error.message)
    }

    /** Leaves the current order screen. */
    fun goBack(activity: FragmentActivity) {
        router.navigateBack(activity)
    }

    override fun onCleared() {
        prefManager.unregisterListener(tokenListener)
        compositeDisposable.clear()
        super.onCleared()
    }

    /**
     * Loads the full details of [order] (an unnumbered order by its ticket, a numbered one by its id)
     * into [OrdersViewModel.selectedOrder]; with [showLoading] the screens show a loading state
     * meanwhile. A failure goes to [OrdersViewModel.handleError].
     */
    fun loadOrderDetails(order: OrderBase, showLoading: Boolean) {
        val component = Application.appComponent
        val details = if (order is OrderUserUnnumbered) {
            component.unnumberedOrderRepositoryProvider.get().getOrderDetails(order.id, order.ticketId, order.orderType)
                .map<OrderBase> { it }
        } else {
            component.orderRepositoryProvider.get().getOrders(order.id, order.orderType).map<OrderBase> { it }
        }
        if (showLoading) loadingState.value = LoadingData(true)
        compositeDisposable.add(
            details.subscribe({
                if (showLoading) loadingState.value = LoadingData(false)
                selectedOrder.value = it
            }, {
                if (showLoading) loadingState.value = LoadingData(false)
                handleError(it)
            })
        )
    }

    private val ordersLoader by lazy {
        val component = Application.appComponent
        app.domain.orders.TimetableRoute(component.orderRepositoryProvider.get(),
                component.unnumberedOrderRepositoryProvider.get(), prefManager)
    }

    /** Pages the archive (PAST) and reads its filter. */
    val ordersRepository: app.domain.orders.UserOrdersLoader by lazy {
        val component = Application.appComponent
        app.domain.orders.UserOrdersLoader(component.orderRepositoryProvider.get(),
                component.unnumberedOrderRepositoryProvider.get(), app.filter.FilterPreferences(prefManager.prefs), prefManager)
    }

    private val tabStates = HashMap<OrderTab, app.livedata.NonNullLiveData<orders.state.OrdersState>>()

    /** The list of [tab]; the first call starts loading it. */
    fun stateFor(tab: OrderTab): app.livedata.NonNullLiveData<orders.state.OrdersState> {
        tabStates[tab]?.let { return it }
        val state = app.livedata.NonNullLiveData(orders.state.OrdersState(
                app.railway.model.LoadState<List<OrderBase>>(app.railway.model.LoadState.Status.LOADING, emptyList())))
        tabStates[tab] = state
        loadTab(tab)
        return state
    }

    val pastOrdersState: app.livedata.NonNullLiveData<orders.state.OrdersState> get() = stateFor(OrderTab.PAST)

    /** Loads the numbered and unnumbered orders of [tab]; offline, UPCOMING is read from the cache. */
    fun loadTab(tab: OrderTab) {
        val state = stateFor(tab)
        val fromCache = tab == OrderTab.UPCOMING && !connectionState.isConnected()
        val load = app.domain.orders.OrdersLoadFunction(ordersLoader, tab)
        compositeDisposable.add(ordersLoader.loadOrders(tab, state.value.orders) {
            @Suppress("UNCHECKED_CAST")
            (load.invoke(it) as io.reactivex.Single<app.railway.model.LoadState<List<OrderBase>>>)
        }.subscribe({ state.value = orders.state.OrdersState(it, false, fromCache) }, { handleError(it) }))
    }

    /** A page of the archive arrived (or failed, keeping the orders shown). */
    fun onNextPageLoaded(resource: app.railway.model.LoadState<List<OrderBase>>, wasFilteringEnabled: Boolean) {
        pastOrdersState.value = orders.state.OrdersState(resource, wasFilteringEnabled)
    }

    /** Back online, an archive that failed to load is loaded again. */
    fun onPastTabConnectionChanged(isConnected: Boolean) {
        if (isConnected && pastOrdersState.value.loadState.state == app.railway.model.LoadState.Status.ERROR) loadTab(OrderTab.PAST)
    }
}
