package app.observers

import orders.OrderUserUnnumbered
import by.syvetia.railwayclient.Application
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
import app.network.flattenResponse
import app.board.minDepartureDate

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

    /** An error to show: one of the order screens (all of them observe it) shows it, once. */
    @JvmField
    val errorMessage = SingleLiveEvent<String>()

    /** A refund to confirm: the order screens show the confirmation dialog for it. */
    @JvmField
    val registrationHintEvent = SingleLiveEvent<RefundInfo>()

    @JvmField
    val selectedOrder = MutableLiveData<OrderBase?>()

    @JvmField
    val pdfState = MutableLiveData<LoadingData>()

    /** True while an order is loaded or an action on it is sent. */
    @JvmField
    val loadingState = MutableLiveData<Boolean>()

    @JvmField
    val messageEvent = SingleLiveEvent<String>()

    @JvmField
    val refreshEvent = SingleLiveEvent<Unit>()

    /** A document was saved. */
    @JvmField
    val dialogEvent = SingleLiveEvent<Unit>()

    /** The analytics the order screens report their actions to. */
    @JvmField
    val analyticsManager: analytics.events.AnalyticsTracker = Application.appComponent.analyticsTracker

    /** The analytics the order details' adapters report taps to. */
    val displaySettings: analytics.events.AnalyticsTracker get() = analyticsManager

    /** The device clock's offset from the server's, applied to the shown departure times. */
    val timeProvider = DeviceTimeOffset(prefManager)

    /** Opens the trip reminder of an order (the details' reminder row). */
    @JvmField
    val reminderRouter: OrdersRouter = router

    /** A saved or cleared archive filter ([filterState], set from the filter screen) loads the archive anew. */
    private val filterObserver = androidx.lifecycle.Observer<app.filter2.FilterList> {
        if (tabStates.containsKey(OrderTab.PAST)) {
            pastOrdersState.value = orders.state.OrdersState(
                    app.railway.model.LoadState<List<OrderBase>>(app.railway.model.LoadState.Status.LOADING, emptyList()))
            loadTab(OrderTab.PAST)
        }
    }

    init {
        prefManager.registerListener(tokenListener)
    }

    /** Opens the sign-in screen, which closes once signed in (the tab then follows the stored token). */
    fun login(activity: FragmentActivity) {
        LoginActivity.launchWithMode(activity, by.syvetia.railwayclient.presentation.signup.LoginStartMode.FINISH)
    }

    fun showErrorMessage(message: String?) {
        errorMessage.value = message
    }

    fun postErrorMessage(message: String?) {
        errorMessage.postValue(message)
    }

    /** Shows the error's message; loading ends. */
    fun handleError(error: Throwable) {
        loadingState.value = false
        showErrorMessage(error.message)
    }

    /** Leaves the current order screen. */
    fun goBack(activity: FragmentActivity) {
        router.navigateBack(activity)
    }

    override fun onCleared() {
        prefManager.unregisterListener(tokenListener)
        filterState.removeObserver(filterObserver)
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
        if (showLoading) loadingState.value = true
        compositeDisposable.add(
            details.subscribe({
                if (showLoading) loadingState.value = false
                selectedOrder.value = it
            }, {
                if (showLoading) loadingState.value = false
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

    /** The list of [tab]; the first call starts loading it, a later one with [reload] loads it anew. */
    fun stateFor(tab: OrderTab, reload: Boolean = false): app.livedata.NonNullLiveData<orders.state.OrdersState> {
        tabStates[tab]?.let { if (reload) loadTab(tab); return it }
        val state = app.livedata.NonNullLiveData(orders.state.OrdersState(
                app.railway.model.LoadState<List<OrderBase>>(app.railway.model.LoadState.Status.LOADING, emptyList())))
        tabStates[tab] = state
        loadTab(tab)
        return state
    }

    val pastOrdersState: app.livedata.NonNullLiveData<orders.state.OrdersState> get() = stateFor(OrderTab.PAST)

    /**
     * Loads the numbered and unnumbered orders of [tab]; offline, UPCOMING is read from the cache. With
     * the archive filter set, PAST holds the orders that the filter selects.
     */
    fun loadTab(tab: OrderTab) {
        val state = stateFor(tab)
        val fromCache = tab == OrderTab.UPCOMING && !connectionState.isConnected()
        val filtered = tab == OrderTab.PAST && ordersRepository.isFilteringEnabled()
        val load = app.domain.orders.OrdersLoadFunction(ordersLoader, tab)
        compositeDisposable.add(ordersLoader.loadOrders(tab, state.value.orders) {
            @Suppress("UNCHECKED_CAST")
            if (filtered) filteredArchive()
            else (load.invoke(it) as io.reactivex.Single<app.railway.model.LoadState<List<OrderBase>>>)
        }.subscribe({ state.value = orders.state.OrdersState(it, filtered, fromCache) }, { handleError(it) }))
    }

    /**
     * The archive that the saved filter selects (departures from its first to its last date, to its
     * arrival station), in one request; without a first date, from the earliest.
     */
    private fun filteredArchive(): io.reactivex.Single<app.railway.model.LoadState<List<OrderBase>>> {
        val filter = app.domain.orders.UserOrdersLoader.createSearchParams(ordersRepository, OrderTab.PAST)
        // the filter's first date wins over the earliest (fetchOrders), as the filter's count has it
        val now = java.util.Calendar.getInstance()
        return ordersRepository.fetchOrders(filter, datetime.DateUtils.minDepartureDate(now), now)
                .map { app.railway.model.LoadState(app.railway.model.LoadState.Status.SUCCESS, it) }
    }

    /** A page of the archive arrived (or failed, keeping the orders shown). */
    fun onNextPageLoaded(resource: app.railway.model.LoadState<List<OrderBase>>, wasFilteringEnabled: Boolean) {
        pastOrdersState.value = orders.state.OrdersState(resource, wasFilteringEnabled)
    }

    /** Back online, an archive that failed to load is loaded again. */
    fun onPastTabConnectionChanged(isConnected: Boolean) {
        if (isConnected && pastOrdersState.value.loadState.state == app.railway.model.LoadState.Status.ERROR) loadTab(OrderTab.PAST)
    }

    private val orderActionsApi: app.api.OrderActionsApi get() = Application.appComponent.orderActionsApiProvider.get()

    /** The document of [payment] fetched from the server (a numbered or unnumbered order, or one ticket). */
    private fun fetchDocument(payment: app.railway.model.Payment): io.reactivex.Single<ByteArray> {
        val component = Application.appComponent
        val ticketId = (payment as? app.railway.model.Payment.Extended)?.extraId
        return if (payment.type == by.syvetia.railwayclient.domain.enums.payment.OrderPaymentType.UNNUMBERED && ticketId != null) {
            component.unnumberedOrderRepositoryProvider.get().fetchOrderBody(payment.orderId, ticketId)
        } else {
            component.orderRepositoryProvider.get().fetchOrderBody(payment.orderId, ticketId)
        }
    }

    /** The file [payment]'s document is kept in. */
    private fun documentFile(payment: app.railway.model.Payment): java.io.File {
        val storage = Application.appComponent.ticketPdfStorageProvider.get()
        return java.io.File(storage.context.filesDir, storage.fileNameFor(payment))
    }

    /** Fetches [payment]'s document, keeps it and shows it; [pdfState] tells the screens it is loading. */
    fun downloadPdf(payment: app.railway.model.Payment) {
        loadDocument(payment, true)
    }

    /** Fetches [payment]'s document and keeps it, without showing it. */
    fun savePdf(payment: app.railway.model.Payment) {
        loadDocument(payment, false)
    }

    /** Shows [payment]'s document; one not kept yet is fetched first. */
    fun openPdf(payment: app.railway.model.Payment) {
        val file = documentFile(payment)
        if (file.exists()) Application.appComponent.ticketPdfStorageProvider.get().openPdf(file) else downloadPdf(payment)
    }

    private fun loadDocument(payment: app.railway.model.Payment, open: Boolean) {
        pdfState.value = LoadingData(true, app.events.config.ResourceUtils.getString(by.rw.client.R.string.message_loading_pdf))
        compositeDisposable.add(fetchDocument(payment).subscribe({ bytes ->
            pdfState.value = LoadingData(false)
            val file = documentFile(payment)
            file.writeBytes(bytes)
            if (open) Application.appComponent.ticketPdfStorageProvider.get().openPdf(file)
            else dialogEvent.value = Unit
        }, {
            pdfState.value = LoadingData(false)
            handleError(it)
        }))
    }

    /** Asks what returning [ticket] of [order] would give back; the screens then ask to confirm it. */
    fun returnTicket(order: by.syvetia.railwayclient.domain.model.orders.Order, ticket: app.ticket.Ticket) {
        val orderId = (order as OrderBase).id
        loadingState.value = true
        askRefund(orderActionsApi.getReturnInfo(orderId, ticket.id, "YOUR_API_KEY")
            .flattenResponse(app.mapping.ReturnDetailsMapper(orderId, ticket.id)))
    }

    /** Asks what returning the whole order [orderId] would give back; the screens then ask to confirm it. */
    fun returnOrder(orderId: Long) {
        loadingState.value = true
        askRefund(orderActionsApi.getReturnInfo(orderId, null, "YOUR_API_KEY")
            .flattenResponse(app.mapping.ReturnInfoMapper(orderId)))
    }

    /**
     * A refund that the server allows ([app.mapping.ResponseMapper2.REFUND_RESULT]) goes to the
     * confirmation; a refused one shows the server's reason.
     */
    private fun askRefund(info: io.reactivex.Single<out RefundInfo>) {
        compositeDisposable.add(info
            .map(app.mapping.ResponseMapper2.REFUND_RESULT)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({
                val refund = it as app.railway.model.LoadState<*>
                if (refund.state == app.railway.model.LoadState.Status.SUCCESS) {
                    loadingState.value = false
                    registrationHintEvent.value = refund.data as RefundInfo
                } else handleError(refund.error!!)
            }, { handleError(it) }))
    }

    /** Returns the order [orderId] (or only [ticketId]) once confirmed; the order is then loaded anew. */
    fun requestRefund(orderId: Long, ticketId: Long?) {
        sendOrderAction(orderActionsApi.returnOrder(orderId, ticketId, "YOUR_API_KEY"), orderId, false)
    }

    /** Completes or cancels the electronic registration the request names; the order is then loaded anew. */
    fun changeElectronicRegistration(request: registration.RegistrationInfo) {
        sendOrderAction(orderActionsApi.changeElectronicRegistration(
            request.orderId, request.isRegistration, request.ticketId, "YOUR_API_KEY"), request.orderId, true)
    }

    /** [changeElectronicRegistration] under the name the confirmation dialog uses. */
    fun changeERegStatus(request: registration.RegistrationInfo) = changeElectronicRegistration(request)

    /**
     * Sends [action]; then the order and the lists loaded so far are loaded anew, and with [announce]
     * the screens say its state changed.
     */
    private fun sendOrderAction(action: io.reactivex.Single<retrofit2.Response<okhttp3.ResponseBody>>, orderId: Long, announce: Boolean) {
        loadingState.value = true
        compositeDisposable.add(action
            .flattenResponse { this }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({
                loadingState.value = false
                val order = selectedOrder.value
                if (order != null && order.id == orderId) loadOrderDetails(order, false)
                tabStates.keys.toList().forEach(::loadTab)
                if (announce) refreshEvent.value = Unit
            }, { handleError(it) }))
    }

    /** The orders list's filter row: shown, and whether a filter is set (the filter dispatcher's kind 10). */
    val filterState = MutableLiveData<app.filter2.FilterList>().apply { observeForever(filterObserver) }

    /** The order lists per tab as filter lists (upcoming, ongoing, archive, cancelled), as the order consumers publish them. */
    @JvmField
    val upcomingState = MutableLiveData<app.filter2.FilterList>()
    @JvmField
    val ongoingState = MutableLiveData<app.filter2.FilterList>()
    @JvmField
    val archiveState = MutableLiveData<app.filter2.FilterList>()
    @JvmField
    val cancelledState = MutableLiveData<app.filter2.FilterList>()
}
