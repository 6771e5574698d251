/*
 * Shows the saved passengers in a list whose row action depends on the mode given in the
 * arguments: delete in the profile, edit for numbered passenger data, or select for unnumbered
 * data. The Factory methods write the arguments, and onViewCreated and onStart read them back; the
 * classification is stored by name and used as its ordinal plus one. Each onStart builds the row
 * action and the adapter, asks the shared navigation view model to load passengers and shows a
 * progress dialog. It then replaces its observer of the mapped change stream, which hides the
 * progress and fills the adapter. onResume shows an error dialog when there is no network.
 */
package by.syvetia.railwayclient.presentation.profile.passengers

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.map
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import by.rw.client.databinding.FragmentPassengersListBinding
import by.syvetia.railwayclient.presentation.upassengersdata.dialogs.ErrorDialog
import by.syvetia.railwayclient.utils.ProgressDialog
import by.syvetia.railwayclient.utils.isNetworkAvailable
import by.syvetia.railwayclient.utils.withActivityAndArguments
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import app.passengers.select.DeletePassengerAction
import app.passengers.select.EditPassengerAction
import app.passengers.select.SelectPassengerAction
import app.adapters.PassengerAdapter
import app.passengers.ui.PassengerDataType
import app.passengers.ui.PassengersListClickListener
import app.fare.PassengersDataViewModel
import app.passengers2.PassengersViewModel
import app.passengers.PassengerNavigationViewModel
import passengerviewmodel.PassengersMapper

class PassengersListFragment : Fragment(R.layout.fragment_passengers_list) {

    val binding by viewBinding(FragmentPassengersListBinding::bind)

    private val progressDialog: ProgressDialog = ProgressDialog()

    /**
     * Holds the mapped LiveData observed last, so the next onStart can drop its observers before
     * it subscribes to a new one.
     */
    private var passengersResult: androidx.lifecycle.LiveData<*>? = null

    /**
     * Taken from the activity's store, so this fragment, its click listener and its row actions
     * all work on the instance the rest of the activity gets the same way.
     */
    private val viewModel: PassengerNavigationViewModel by lazy { ViewModelProvider(requireActivity()).get(PassengerNavigationViewModel::class.java) }

    /**
     * Set again in every onStart; reading it before the first onStart throws
     * UninitializedPropertyAccessException.
     */
    lateinit var passengersAdapter: PassengerAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val arguments = this.requireArguments()
        // Both string reads use !!, so a fragment whose arguments lack these keys throws here;
        // valueOf also throws on a name that is not a constant of the enum.
        val mode: PassengerDataType =
            PassengerDataType.valueOf(arguments.getString("MODE")!!)
        val availableForGlobalPrice = arguments.getBoolean("AVAILABLE_FOR_GLOBAL_PRICE")
        // Turned into ordinal + 1, so the first constant becomes 1 and the second becomes 2, the
        // same numbering the Int overload of newInstance takes.
        val passengersClassification =
            PassengersClassification.valueOf(arguments.getString("PASSENGERS_CLASSIFICATION")!!).ordinal + 1
        progressDialog.message = getString(R.string.wait_label)
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        val clickListener: PassengersListClickListener =
            PassengersListClickListener(this, viewModel, availableForGlobalPrice, passengersClassification ,mode)
        binding.listHeaderPassengers.btnAddNewPassenger.setOnClickListener(clickListener)
    }

    /**
     * The flag is written into the dialog's arguments before each show or hide; hiding is guarded
     * by isAdded, so a hide when no dialog is shown does nothing.
     */
    private fun showProgress(show: Boolean) {
        val args = Bundle()
        args.putBoolean("ProgressDialog", show)
        progressDialog.arguments = args
        if (show) progressDialog.show(requireActivity().supportFragmentManager, "ArgumentsTag") else if (progressDialog.isAdded) progressDialog.dismiss()
    }

    override fun onStart() {
        super.onStart()
        withActivityAndArguments { activity: FragmentActivity, arguments: Bundle ->
            val mode = PassengerDataType.valueOf(arguments.getString("MODE")!!)
            val passengersClassification =
                PassengersClassification.valueOf(arguments.getString("PASSENGERS_CLASSIFICATION")!!).ordinal + 1
            val passengerNumber = arguments.getInt("PASSENGER_NUMBER")
            val availableForGlobalPrice = arguments.getBoolean("AVAILABLE_FOR_GLOBAL_PRICE")
            // Covers the three modes; the edit and select actions also get a view model from the
            // activity's store, so they share that instance with anything else in the activity
            // that asks for it.
            val passengerAction = when (mode) {
                PassengerDataType.PROFILE -> DeletePassengerAction(
                    passengerNumber,
                    this,
                    viewModel,
                    passengersClassification
                )
                PassengerDataType.PASSENGERS_DATA -> {
                    val passengersDataViewModel by ViewModelLazy(
                        PassengersDataViewModel::class,
                        { requireActivity().viewModelStore },
                        { app.fare.PassengersDataViewModelFactory() }
                    )
                    EditPassengerAction(
                        passengerNumber,
                        this,
                        viewModel,
                        passengersDataViewModel,
                        passengersClassification
                    )
                }
                PassengerDataType.UNNUMBERED_PASSENGERS_DATA -> {
                    val passengersViewModel by ViewModelLazy(
                        PassengersViewModel::class,
                        { requireActivity().viewModelStore },
                        { app.passengers2.PassengersViewModelFactory() }
                    )
                    SelectPassengerAction(
                        passengerNumber,
                        this,
                        viewModel,
                        passengersViewModel,
                        passengersClassification
                    )
                }
            }
            // Read straight from the fragment's arguments; missing arguments or a missing key give
            // false.
            val isLocalTraffic = this.arguments?.getBoolean("LOCAL_TRAFFIC") ?: false
            // The adapter and the layout manager are rebuilt on each start, replacing the previous
            // adapter along with its items.
            passengersAdapter = PassengerAdapter(layoutInflater, passengerAction, isLocalTraffic)
            binding.rvPassengersList.layoutManager = LinearLayoutManager(
                activity,
                LinearLayoutManager.VERTICAL,
                false
            )
            binding.rvPassengersList.adapter = passengersAdapter
            // The progress shows before loading starts and is hidden by the next value the
            // observer receives.
            showProgress(true)
            viewModel.loadPassengers()
            val result = viewModel.passengerNavigationUseCase.changesLiveData.map(
                PassengersMapper(viewModel, availableForGlobalPrice)
            )
            // map returns a new LiveData each time, so without this a second start would leave two
            // observers alive, each calling setItems and showProgress(false).
            passengersResult?.removeObservers(viewLifecycleOwner)
            passengersResult = result
            result.observe(viewLifecycleOwner) { passengers ->
                showProgress(false)
                passengersAdapter.setItems(passengers, mode)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The check runs on every resume, so each return to this screen while offline shows
        // another dialog.
        if (!isNetworkAvailable()) {
            // The listener pops this screen off the parent's back stack; the explicit Unit keeps
            // its type as () -> Unit.
            val listener = {
                parentFragmentManager.popBackStack()
                Unit
            }
            ErrorDialog.newInstance(
                R.string.network_error,
                getString(R.string.label_no_internet_connection),
                listener
            ).show(
                parentFragmentManager,
                "ORDER_PLACING_ERROR_TAG"
            )
        }
    }

    companion object Factory {
        fun newInstance(
            mode: PassengerDataType,
            passengersClassification: PassengersClassification,
            passengerNumber: Int,
            availableForGlobalPrice: Boolean,
            isLocalTraffic: Boolean
        ): PassengersListFragment {
            val fragment = PassengersListFragment()
            val args = Bundle()
            // Stored with toString, which valueOf can read back only while it equals the
            // constant's name.
            args.putString("MODE", mode.toString())
            args.putString("PASSENGERS_CLASSIFICATION",
                           passengersClassification.name)
            args.putInt("PASSENGER_NUMBER", passengerNumber)
            args.putBoolean("AVAILABLE_FOR_GLOBAL_PRICE", availableForGlobalPrice)
            args.putBoolean("LOCAL_TRAFFIC", isLocalTraffic)
            fragment.arguments = args
            return fragment
        }

        /** The same, with the classification as the callers pass it: its ordinal + 1. */
        fun newInstance(
            mode: PassengerDataType,
            passengersClassification: Int,
            passengerNumber: Int,
            availableForGlobalPrice: Boolean,
            isLocalTraffic: Boolean
        ): PassengersListFragment = newInstance(
            mode, PassengersClassification.values()[passengersClassification - 1], passengerNumber,
            availableForGlobalPrice, isLocalTraffic
        )
    }

    /**
     * Deletes [passenger] from the saved passengers: the list reloads when it is gone, else a
     * dialog says it could not be removed.
     */
    fun deletePassenger(passenger: by.syvetia.railwayclient.domain.model.PassengerItem, viewModel: PassengerNavigationViewModel) {
        // Each status reported for the delete goes to a new MixedActionObserver bound to this
        // fragment and the given view model.
        viewModel.deletePassenger(passenger) { status ->
            app.orders.details.MixedActionObserver(viewModel, this, 3).onChanged(status)
        }
    }
}
