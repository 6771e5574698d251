package by.syvetia.railwayclient.presentation.orderstab.common

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.basket.ObserverDispatcher
import app.board.ObserverDispatcher2
import by.syvetia.railwayclient.utils.ProgressDialog
import by.syvetia.railwayclient.utils.dialogs.InfoDialog
import by.rw.client.R
import app.codes.ToggleKind
import com.google.android.material.snackbar.Snackbar
import app.events.config.ResourceUtils
import extensions.showWithText
import app.observers.OrdersViewModel
import app.observers.OrdersViewModelFactory

/**
 * Base fragment for the order screens. Shares the orders view model
 * with the activity and shows progress and info dialogs.
 */
abstract class AbstractOrdersFragment(layoutId: Int) : Fragment(layoutId) {

	lateinit var viewModel: OrdersViewModel


	companion object {

		private const val DEFAULT_FLAG = 0

	}


	/**
	 * Hides the progress dialog, if it is shown
	 */
	fun FragmentManager.hideProgressDialog() {
		// Commit pending transactions first so that a progress dialog whose show() is still queued
		// is found by its tag and dismissed.
		executePendingTransactions()

		findFragmentByTag("ProgressDialog")?.let { (it as DialogFragment).dismiss() }
	}


	/**
	 * Dismisses the snackbar when connected, otherwise shows the no connection hint in it
	 */
	open fun showConnectionStatus(isConnected: Boolean, snackbar: Snackbar?) {
		onConnectionChanged(isConnected, snackbar)
		if (isConnected) {
			if (snackbar != null) {
				snackbar.dismiss()
			}
		} else {
			snackbar.showWithText(getString(R.string.snackbar_hint_no_connection))
		}
	}


	/**
	 * Shows progress dialog with given message
	 */
	fun FragmentManager.showProgressDialog(message: String) {
		ProgressDialog().apply {
			this.message = message
			// The dialog cannot be cancelled by the user, so only hideProgressDialog removes it,
			// and it finds the dialog only by the "ProgressDialog" tag.
			isCancelable = false
		}.show(this, "ProgressDialog")
	}


	/**
	 * Shows the electronic registration hint for the given type
	 */
	fun showRegistrationHint(ticketType: ToggleKind) {
		InfoDialog().apply {
			// The hint array is indexed by ordinal, so its entries must follow the ToggleKind
			// constant order, and a missing entry throws ArrayIndexOutOfBoundsException.
			info = ResourceUtils.getStringArray(R.array.registration_hint)[ticketType.ordinal]
			title = this@AbstractOrdersFragment.getString(R.string.header_electronic_registration)
		}.showInfo(childFragmentManager)
	}


	abstract fun setupViews()



	/**
	 * Final so subclasses cannot skip this setup; setupViews runs after viewModel is assigned and
	 * may use it.
	 */
	final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		val ordersViewModelFactory = OrdersViewModelFactory()

		// Scoped to the activity, so every orders fragment of that activity shares one
		// OrdersViewModel.
		viewModel = ViewModelProvider(requireActivity(),
			ordersViewModelFactory)[OrdersViewModel::class.java]

		setupViews()

		with(viewModel) {
			errorMessage.observe(viewLifecycleOwner, ObserverDispatcher(this@AbstractOrdersFragment, 6))

			registrationHintEvent.observe(viewLifecycleOwner, ObserverDispatcher2(this@AbstractOrdersFragment, 8))
		}
	}


	/** Called on every connection change, before the no-connection hint is shown or dismissed. */
	open fun onConnectionChanged(isConnected: Boolean, snackbar: Snackbar?) {
	}

	/** The electronic registration state [status] was tapped: its hint is shown. */
	fun onStatusChanged(status: ToggleKind) = showRegistrationHint(status)
}
