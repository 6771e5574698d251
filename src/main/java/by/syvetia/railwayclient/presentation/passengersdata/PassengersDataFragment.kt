/*
 * Collects passenger data for an order: it reads the car selection from the fragment arguments,
 * builds the passenger list adapter and binds it to a view model shared across the activity. Data
 * flows from the view model's LiveData into the adapter, and the adapter's click streams flow back
 * into view model handlers. Those click subscriptions are created for each view and disposed in
 * onDestroyView. A progress dialog follows orderState: it is shown while the state is Pending,
 * dismissed on pause, and shown again on resume if the order is still pending.
 */
package by.syvetia.railwayclient.presentation.passengersdata
import app.selvodor.*

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.selvodor.CarSelection
import app.selvodor.CarSelectionData
import by.syvetia.railwayclient.utils.ProgressDialog
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import carselection.CarBundleReader
import com.google.gson.internal.FragmentUtils
import config.BuildConfig
import by.rw.client.databinding.FragmentPassengersDataBinding
import io.reactivex.disposables.CompositeDisposable
import app.railway.model.LoadState
import app.railway.model.Outcome
import logging.FragmentLogger
import app.fare.PassengerDataAdapter
import app.fare.PassengersDataViewModel
import app.fare.PassengersDataViewModelFactory
import app.board.DispatchingObserver
import app.common.ScreenObserver

/**
 * Экран заполнения данных пассажиров
 */
class PassengersDataFragment : Fragment(R.layout.fragment_passengers_data) {

    private val binding by viewBinding { fragment: Fragment -> FragmentPassengersDataBinding.bind(fragment.requireView()) }
    /**
     * Disposed in onDestroyView, so click handlers stop with the view that created them.
     */
    private var compositeDisposable: CompositeDisposable? = null
    /**
     * At most one dialog is kept, because showProgress dismisses any earlier one before it creates
     * a new one.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Scoped to the activity, so every call returns the same instance, and its state outlives this
     * fragment's view.
     */
    private fun obtainViewModel(activity: FragmentActivity): PassengersDataViewModel =
        ViewModelProvider(activity, PassengersDataViewModelFactory()).get(PassengersDataViewModel::class.java)

    private fun dismissProgress() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    private fun showProgress() {
        dismissProgress()
        progressDialog = ProgressDialog().apply {
            message = this@PassengersDataFragment.getString(R.string.wait_label)
        }
        progressDialog?.show(requireActivity().supportFragmentManager, "ProgressDialog")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        compositeDisposable?.dispose()
    }

    override fun onPause() {
        super.onPause()
        // The dialog is dropped while the screen is paused; onResume shows it again if the order
        // is still pending.
        dismissProgress()
    }

    override fun onResume() {
        super.onResume()
        FragmentUtils.withActivity(this) { activity ->
            with(obtainViewModel(activity)) {
                // Each resume sets valid to the negation of isAuthorized and busyState to the
                // build flag, overwriting the values left from before.
                val isValid = !isAuthorized
                valid.value = isValid
                busyState.value = BuildConfig.PSEUDO_AUTHORIZATION_ENABLED
                if (orderState.value is Outcome.Pending) {
                    showProgress()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view model binding is built as a function and applied at once to a CarSelection read
        // from the arguments.
        FragmentUtils.withActivityAndArguments(this) { activity, args ->
            bindThisWithViewModel(savedInstanceState, activity, args)(CarSelection(args, CarBundleReader(), null))
        }
    }

    /**
     * Returns a lambda over the selection data; calling it wires the toolbar, the list, the
     * observers and the click subscriptions for the current view.
     */
    private fun bindThisWithViewModel(
        savedInstanceState: Bundle?,
        activity: FragmentActivity,
        args: Bundle
    ): (CarSelectionData) -> Unit = { bundler ->
        val timetableItem = bundler.timetableItem
        val numberOfPassengersByType = bundler.numberOfPassengersByType
        val canSelectMoreTickets = bundler.canSelectMoreTickets

        with(obtainViewModel(activity)) {
            // Logs each mapped pre-order with a 1-based number, its direction and its info.
            preOrdersMapper.map(bundler).forEachIndexed { index, directionBackedPreOrderInfo ->
                FragmentLogger.log(
                    this@PassengersDataFragment,
                    """
                    |PreOrder info:
                    |${index + 1}) ${directionBackedPreOrderInfo.direction}
                    |   ${directionBackedPreOrderInfo.preOrderInfo}
                """.trimMargin()
                )
            }
            // Passengers are reset only on a fresh start, not after a state restore, and only when
            // no numbers are stored or the adult, seated-child or unseated-child count differs.
            // Example: stored 2 adults and 1 seated child against a new selection of 2 adults and
            // 0 seated children, so setPassengers(false, …) runs.
            if (savedInstanceState == null) {
                val currentNumbers = numbers
                if (currentNumbers == null ||
                    FragmentUtils.getAdultCount(numberOfPassengersByType) != FragmentUtils.getAdultCount(currentNumbers) ||
                    FragmentUtils.getChildWithSeatCount(numberOfPassengersByType) != FragmentUtils.getChildWithSeatCount(currentNumbers) ||
                    FragmentUtils.getChildWithoutSeatCount(numberOfPassengersByType) != FragmentUtils.getChildWithoutSeatCount(currentNumbers)
                ) setPassengers(false, numberOfPassengersByType)
            }

            binding.toolbarPassengersDataFragment.setNavigationOnClickListener {
                // Passengers are cleared before the back press leaves the screen.
                clearPassengers()
                requireActivity().onBackPressed()
            }
            val recycler = binding.rvPassengersData
            recycler.setHasFixedSize(true)
            recycler.layoutManager = LinearLayoutManager(recycler.context)
            val selectedCarriages = carriageSelection
            val forms = passengerForms
            // Maps each selected carriage to its carriage data; null entries count below as not
            // allowing several passengers and as a limit of one seat.
            val carriages = carriagesInteractor.repository.getSelectedCarriages(bundler).map { bundler.getCarriage(it) }
            val passengersCount = FragmentUtils.getSeatedPassengers(numberOfPassengersByType)
            val childrenCount = FragmentUtils.getChildWithSeatCount(numberOfPassengersByType) + FragmentUtils.getChildWithoutSeatCount(numberOfPassengersByType)
            // Several passengers on one document: allowed by every carriage, or fitting into the smallest seat limit
            val canBuyOnePassengerTickets = if (passengersCount > 1 && childrenCount == 0) {
                // Example: 3 seated passengers, no children, carriages allowing [true, false] with
                // limits [4, 2]: one carriage refuses, the smallest limit is 2, and 3 > 2 gives
                // false. With one passenger or any child the result is false; with an empty
                // carriage list contains(false) is false, so the result is true and requireNotNull
                // is never reached.
                if (carriages.map { it?.allowSeveralPassWith1Doc ?: false }.contains(false)) {
                    val maxSeats = requireNotNull(carriages.map { it?.maxPassengerSeats ?: 1 }.minOrNull()) {
                        "There are no elements in carriages"
                    }
                    passengersCount <= maxSeats
                } else {
                    true
                }
            } else {
                false
            }
            val passengerDataAdapter = PassengerDataAdapter(
                bundler,
                selectedCarriages,
                forms,
                canBuyOnePassengerTickets,
                showIssueTicketsForOne,
                agreementAccepted,
                email
            )
            recycler.adapter = passengerDataAdapter
            // Every LiveData here is observed with viewLifecycleOwner, so the observers end with
            // the view, and a recreated view attaches fresh ones.
            passengers.observe(viewLifecycleOwner, Observer { passengerDataAdapter.setPassengers(it) })
            errorMessage.observe(viewLifecycleOwner, Observer { message ->
                Toast.makeText(requireContext(), message.toString(), Toast.LENGTH_LONG).show()
            })
            documents.observe(viewLifecycleOwner, Observer { passengerDataAdapter.setDocuments(it) })
            valid.observe(viewLifecycleOwner, Observer { passengerDataAdapter.setValid(it) })
            busyState.observe(viewLifecycleOwner, Observer { passengerDataAdapter.setBusy(it) })
            // every row filled: the footer's button may place the order
            validState.observe(viewLifecycleOwner, ScreenObserver(passengerDataAdapter, 8))
            // the rows were not ready when the order was asked for
            navigationEvent.observe(viewLifecycleOwner, DispatchingObserver(this@PassengersDataFragment, 11))
            // A created order closes the screen through the back press.
            orderCreated.observe(viewLifecycleOwner, Observer { requireActivity().onBackPressed() })
            // Any non-pending state dismisses the dialog before handleProgressResult handles it
            // with canSelectMoreTickets.
            orderState.observe(viewLifecycleOwner, Observer { state ->
                if (state is Outcome.Pending) {
                    showProgress()
                } else {
                    dismissProgress()
                    handleProgressResult(state, canSelectMoreTickets)
                }
            })
            // A new set is built on every view creation, after the previous set was disposed in
            // onDestroyView. Each stream forwards one kind of adapter action to its view model
            // handler, together with the adapter, this fragment or the selection data that the
            // handler needs.
            compositeDisposable = CompositeDisposable(
                passengerDataAdapter.passengerActions.saveClicks.subscribe { onPassengerChanged(it, passengerDataAdapter) },
                passengerDataAdapter.passengerActions.deleteClicks.subscribe { onDocumentClick(it, this@PassengersDataFragment) },
                passengerDataAdapter.passengerActions.checkClicks.subscribe { onPassengerChecked(it, passengerDataAdapter) },
                passengerDataAdapter.tariffActions.tariffClicks.subscribe { onTariffClick(it, this@PassengersDataFragment, timetableItem) },
                passengerDataAdapter.tariffActions.serviceClicks.subscribe { onServiceClick(it, this@PassengersDataFragment, timetableItem) },
                passengerDataAdapter.passengerActions.editClicks.subscribe { onEditPassenger(it, this@PassengersDataFragment, bundler, args) },
                passengerDataAdapter.footerActions.continueClicks.subscribe { onContinueClick(it, this@PassengersDataFragment) },
                passengerDataAdapter.footerActions.agreementClicks.subscribe { onAgreementChanged(it, passengerDataAdapter) },
                passengerDataAdapter.footerActions.countChanges.subscribe {
                    // The original per-type counts from the selection go along with each count
                    // change.
                    onPassengersCountChanged(it, passengerDataAdapter, numberOfPassengersByType)
                }
            )
        }
    }

    companion object

    /** Hides the progress dialog (the name the Java state observer uses). */
    fun hideLoading() = dismissProgress()

    /** Shows the progress dialog (the name the Java state observer uses). */
    fun showLoading() = showProgress()
}
