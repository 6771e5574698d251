/*
 * Shows one tab of orders as a list and sends row actions to the shared orders view model.
 * onCreate reads the tab from the fragment arguments and builds the adapter, so both exist before
 * setupViews or onConnectionChanged run. List state reaches the adapter in two ways: through the
 * view model's LiveData for the tab, and through connection changes pushed into a subject that
 * waits two quiet seconds before the list is resubmitted. The paging, details, info and activation
 * actions check connectivity through the view model, then either open a screen through its router
 * or report an error through handleError.
 */
package by.syvetia.railwayclient.presentation.orderstab.tabsandpages

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.presentation.orderstab.common.AbstractOrdersFragment
import by.syvetia.railwayclient.presentation.orderstab.common.getViewModel
import by.syvetia.railwayclient.presentation.orderstab.orderdetails.BottomSheetOrderForActivationFragment
import by.syvetia.railwayclient.presentation.orderstab.orderdetails.OrderDetailsFragment
import by.syvetia.railwayclient.presentation.trips.activation.ActivationFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import com.google.android.material.snackbar.Snackbar
import com.google.gson.internal.FragmentUtils
import by.rw.client.databinding.JustRecyclerBinding
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import app.railway.model.LoadState as Resource
import orders.OrderBase
import orders.OrderTab
import orders.OrderUserUnnumbered
import orders.dates.OrderDates
import orders.repository.OrdersRepository
import orders.state.OrdersState
import orders.ui.OrdersAdapter
import resources.Strings
import app.codes.ToggleKind
import java.net.UnknownHostException
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class OrdersTabFragment : AbstractOrdersFragment(R.layout.just_recycler), OrdersAdapter.OrderActionListener {

    /**
     * The fragment must be created with a "tab" argument; without arguments this is never set, and
     * the first read throws UninitializedPropertyAccessException.
     */
    private lateinit var tab: OrderTab
    lateinit var ordersAdapter: OrdersAdapter

    private val ordersObserver = Observer<OrdersState> { state -> ordersAdapter.setState(state) }
    private val compositeDisposable = CompositeDisposable()
    /**
     * Keeps the latest list to resubmit; the debounce in onCreate turns a burst of connection
     * changes into one submitList call.
     */
    private val refreshSubject = BehaviorSubject.create<List<OrderBase>>()

    private val binding by viewBinding { fragment: Fragment -> JustRecyclerBinding.bind(fragment.requireView()) }

    override fun onConnectionChanged(isConnected: Boolean, snackbar: Snackbar?) {
        if (tab == OrderTab.PAST) {
            FragmentUtils.withActivity(this) { getViewModel().onPastTabConnectionChanged(isConnected) }
        }
        // requireValue expects the tab's state to be loaded already. The orders are resubmitted
        // when the connection returns, or on any change while the list came from cache, so the
        // adapter gets the current list again after the debounce.
        val state = getViewModel().stateFor(tab).requireValue()
        if (isConnected || state.isFromCache) {
            refreshSubject.onNext(state.orders)
        }
    }

    override fun setupViews() {
        with(binding.recycler) {
            // With a fixed size and change animations off, rows that submitList or
            // notifyDataSetChanged update in place redraw without the cross-fade animation.
            setHasFixedSize(true)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = ordersAdapter
            layoutManager = LinearLayoutManager(context)
        }
        // Every connectivity change rebinds all rows of the adapter.
        getViewModel().connectionState.connectedLiveData.observe(viewLifecycleOwner, Observer {
            ordersAdapter.notifyDataSetChanged()
        })
        // a list shown again loads anew: an order paid meanwhile shows
        getViewModel().stateFor(tab, reload = true).observe(viewLifecycleOwner, ordersObserver)
        // The archive's filter button: shown and working on the past orders' page only.
        FragmentUtils.withActivity(this, orders.ui.OrdersTabBinder(tab == OrderTab.PAST, this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Example: an argument of 0 selects the first OrderTab constant; an index outside
            // values() throws ArrayIndexOutOfBoundsException.
            tab = OrderTab.values()[it.getInt("tab")]
            ordersAdapter = OrdersAdapter(tab, this)
        }
        // The debounce runs on RxJava's computation scheduler, so the result is moved to the main
        // thread before it touches the adapter; a list emitted less than two seconds after the
        // previous one replaces it.
        refreshSubject.debounce(2L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { orders -> ordersAdapter.submitList(orders) }
            .addTo(compositeDisposable)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the debounce subscription, so a pending list is not submitted after the fragment is
        // destroyed.
        compositeDisposable.clear()
    }

    override fun onLoadNextPage(order: OrderBase?) {
        val viewModel = getViewModel()
        // The next page is requested up to the end-point date of the given order, or up to now
        // when there is no order or no date.
        val departureDateMax = OrderDates.endPointDate(order) ?: Calendar.getInstance()
        // Read before the request, so the result is handled against the filter state at the moment
        // the page was asked for.
        val wasFilteringEnabled = viewModel.ordersRepository.isFilteringEnabled()
        val repository = viewModel.ordersRepository
        // Always reads the past orders' state, whatever this fragment's tab is; requireValue
        // expects that state to be loaded.
        val orders = viewModel.pastOrdersState.requireValue().orders
        // The already loaded orders are emitted as loading before the next page arrives
        val loading = Resource(Resource.Status.LOADING, orders)
        val searchParams = OrdersRepository.createSearchParams(repository, OrderTab.PAST)
        val nextPage = repository.loadOrders(orders, departureDateMax, searchParams)
            .map { response -> response.orders }
            .flatMap { page -> repository.appendPage(orders, page, searchParams) }
        // The view model first gets a LOADING state that holds the current list, then either the
        // merged list or an ERROR state that still holds the current list, so the shown orders
        // stay on failure. The subscription goes into the view model's disposable, so its lifetime
        // follows the view model and not this fragment.
        Flowable.concat(
            Flowable.just(loading),
            nextPage.onErrorReturn { error -> Resource(Resource.Status.ERROR, orders, error) }
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { resource -> viewModel.onNextPageLoaded(resource, wasFilteringEnabled) }
            .addTo(viewModel.compositeDisposable)
    }


    override fun onRouteAction(status: ToggleKind) = showRegistrationHint(status)

    override fun onOrderDetails(order: OrderBase) {
        FragmentUtils.withGrandparentFragmentManager(this) { manager ->
            with(getViewModel()) {
                // Upcoming orders open even offline; any other order needs a connection, and
                // otherwise an UnknownHostException is passed to handleError as the offline error.
                if (connectionState.isConnected() || order.orderType == OrderTab.UPCOMING) {
                    router.addFragmentWithTag(manager, R.id.main_fragment_container, OrderDetailsFragment(), "order_details_fragment")
                    // The selection is cleared before the details load starts, so the previously
                    // selected order is not kept.
                    selectedOrder.value = null
                    loadOrderDetails(order, true)
                } else handleError(UnknownHostException())
            }
        }
    }

    override fun onInfo(order: OrderUserUnnumbered) {
        // Unlike details and activation, the bottom sheet uses withFragmentManager rather than the
        // grandparent manager, and it opens only with a connection.
        FragmentUtils.withFragmentManager(this) { fm ->
            with(getViewModel()) {
                if (connectionState.isConnected()) {
                    loadOrderDetails(order, true)
                    BottomSheetOrderForActivationFragment().show(fm, "bottom sheet activation info")
                } else handleError(UnknownHostException())
            }
        }
    }

    override fun onGoToActivation(order: OrderUserUnnumbered) {
        FragmentUtils.withGrandparentFragmentManager(this) { fm ->
            with(getViewModel()) {
                // Example: a start 90,500 ms ahead gives 90 seconds and the countdown message with
                // 90; a start already past gives a negative count, which takeIf maps to 0, so
                // activation may go ahead.
                val diffInMillis = order.activationStartTime.time - Date().time
                val seconds = TimeUnit.MILLISECONDS.toSeconds(diffInMillis).toInt().takeIf { it > 0 } ?: 0
                if (seconds > 0) {
                    IllegalArgumentException(Application.appComponent.context.getString(R.string.seconds_until_activation_start, seconds)).let(::handleError)
                } else if (connectionState.isConnected()) {
                    selectedOrder.value = null
                    loadOrderDetails(order, true)
                    router.addFragmentWithTag(fm, R.id.main_fragment_container, ActivationFragment(), ActivationFragment.TAG)
                } else
                    handleError(
                        IllegalArgumentException(Strings.get(R.string.error_activation_unavailable))
                    )
            }
        }
    }

    companion object {
        /** The views of [fragment]'s page (the list and the archive's filter button). */
        @JvmStatic
        fun requireBinding(fragment: OrdersTabFragment): JustRecyclerBinding = JustRecyclerBinding.bind(fragment.requireView())
    }

}
