/*
 * Shows one order's details using three view models: the orders view model shared through the
 * activity by the base class, a repeat-order view model scoped to this fragment, and a reminder
 * view model scoped to the activity. The base onViewCreated calls setupViews after it assigns
 * viewModel, and setupViews ties every observer to viewLifecycleOwner. To export a document below
 * Android Q, exportOrder checks the write-storage permission first. If the permission is missing,
 * it keeps the order in orderToExport and requests it, and onRequestPermissionsResult checks again
 * and resumes the download. Small public methods expose the dialog helpers to the observers.
 */
package by.syvetia.railwayclient.presentation.orderstab.orderdetails

import app.basket.viewmodel.ActionClickListener
import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.board.DispatchingObserver
import by.syvetia.railwayclient.presentation.orderstab.common.AbstractOrdersFragment
import by.syvetia.railwayclient.utils.dialogs.InfoDialog
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import app.carselection.ViewModelFactory
import com.google.gson.internal.FragmentUtils
import by.rw.client.databinding.FragmentOrderDetailsBinding
import app.orders.details.ElectronicRegistrationObserver
import app.orders.details.MixedActionObserver
import app.orders.details.OrderDetailsStateObserver
import app.orders.details.PdfStatusObserver
import app.orders.details.ReminderSetObserver
import app.orders.details.ViewStateObserver
import extensions.createSnackbar
import app.log.logError
import app.filtration.SwitchObserver
import app.livedata.EventObserver
import app.railway.model.Payment
import app.observers.RepeatOrderViewModel
import app.observers.RepeatOrderViewModelFactory
import app.reminder.ReminderViewModel

/**
 * Order details fragment
 */
class OrderDetailsFragment : AbstractOrdersFragment(R.layout.fragment_order_details) {

	/**
	 * Posts work to the main thread, and onDestroyView removes its pending callbacks so none run
	 * against a destroyed view.
	 */
	val handler = Handler(Looper.getMainLooper())
	private var isInitialized = false
	/**
	 * The order waiting on a storage permission answer, set only when a request is sent.
	 */
	private var orderToExport: Payment? = null
	/**
	 * Read from the fragment's view, so use it only while that view exists.
	 */
	val binding by viewBinding(FragmentOrderDetailsBinding::bind)
	/**
	 * Obtained from the activity's ViewModelProvider, so its state outlives this fragment's view.
	 */
	private lateinit var tripReminderViewModel: ReminderViewModel
	/**
	 * Scoped to this fragment, unlike the orders view model, which is shared through the activity.
	 */
	lateinit var repeatViewModel: RepeatOrderViewModel




	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		isInitialized = false
	}






	/**
	 * Runs from the base onViewCreated after viewModel is assigned, so viewModel and
	 * viewLifecycleOwner can be used here.
	 */
	override fun setupViews() {
		val ordersViewModelFactory = RepeatOrderViewModelFactory(0)

		repeatViewModel = ViewModelProvider(
			this,
			ordersViewModelFactory
		)[RepeatOrderViewModel::class.java]

		// The reminder view model is built against the activity passed in here.
		FragmentUtils.withActivity(this) { activity ->
			val reminderViewModelFactory = ViewModelFactory()
			val provider = ViewModelProvider(activity, reminderViewModelFactory)

			tripReminderViewModel = provider[ReminderViewModel::class.java]

			with(tripReminderViewModel) {
				timePickerValues.observe(viewLifecycleOwner, ReminderSetObserver(this@OrderDetailsFragment, 1))
			}
		}

		with(binding) {
			// Without an activity the toolbar gets no navigation listener, and only an error is
			// logged.
			activity?.let {
				toolbarOrderDetails.setNavigationOnClickListener(ActionClickListener(this@OrderDetailsFragment, it, 6))
			} ?: logError("No activity created for this Fragment")

			coordinatorOrderDetails.recycler.apply {
				// A fixed size lets the RecyclerView skip re-measuring itself when only its items
				// change.
				setHasFixedSize(true)
				layoutManager = LinearLayoutManager(context)
			}

			// Bound to viewLifecycleOwner, these observers are removed when the view is destroyed
			// and are added again on the next setupViews.
			with(viewModel) {
				selectedOrder.observe(viewLifecycleOwner, DispatchingObserver(this@OrderDetailsFragment, 9))

				pdfState.observe(viewLifecycleOwner, ReminderSetObserver(this@OrderDetailsFragment, 0))
				messageEvent.observe(viewLifecycleOwner, PdfStatusObserver(this@OrderDetailsFragment, 1))
				errorMessage.observe(viewLifecycleOwner, OrderDetailsStateObserver(this@OrderDetailsFragment, 2))
				refreshEvent.observe(viewLifecycleOwner, ElectronicRegistrationObserver(this@OrderDetailsFragment, 1))
			}

			with(repeatViewModel) {
				finishEvent.observe(viewLifecycleOwner, EventObserver(this@OrderDetailsFragment, this, 3))

				messageEvent.observe(viewLifecycleOwner, ViewStateObserver(this, this@OrderDetailsFragment, 0))
				errorMessageEvent.observe(viewLifecycleOwner, MixedActionObserver(this@OrderDetailsFragment, this, 0))
				navigationEvent.observe(viewLifecycleOwner, SwitchObserver(this@OrderDetailsFragment, this, 1))
				stateEvent.observe(viewLifecycleOwner, OrderDetailsStateObserver(this@OrderDetailsFragment, 1))
				electronicRegistrationEvent.observe(viewLifecycleOwner, ElectronicRegistrationObserver(this@OrderDetailsFragment, 0))
			}

			// One snackbar is created and handed to the connection observer, so every status
			// change reuses it.
			val snackbar = binding.coordinatorOrderDetails.root.createSnackbar()

			viewModel.connectionState.status.observe(viewLifecycleOwner, ViewStateObserver(this@OrderDetailsFragment, snackbar))
			viewModel.loadingState.observe(viewLifecycleOwner, PdfStatusObserver(this@OrderDetailsFragment, 0))
			viewModel.dialogEvent.observe(viewLifecycleOwner, OrderDetailsStateObserver(this@OrderDetailsFragment, 0))
		}
	}


	fun exportOrder(order: Payment) {
		// From Android Q on no permission is asked, and the download goes straight to the view
		// model.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
			val isPermissionGranted = ContextCompat.checkSelfPermission(
				requireContext(),
				Manifest.permission.WRITE_EXTERNAL_STORAGE
			) == PackageManager.PERMISSION_GRANTED

			if (!isPermissionGranted) {
				// Kept so the download can resume once the user answers the permission request.
				orderToExport = order

				requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), PDF_REQUEST_CODE)
			} else {
				viewModel.downloadPdf(order)
			}
		} else {
			viewModel.downloadPdf(order)
		}
	}


	override fun onRequestPermissionsResult(
		requestCode: Int,
		permissions: Array<out String>,
		grantResults: IntArray,
	) {
		if (requestCode == PDF_REQUEST_CODE) {
			// The permission is checked again here instead of reading grantResults.
			val isPermissionGranted = ContextCompat.checkSelfPermission(
				requireContext(),
				Manifest.permission.WRITE_EXTERNAL_STORAGE
			) == PackageManager.PERMISSION_GRANTED

			if (isPermissionGranted) {
				// Nothing happens if no order was waiting or the permission was denied.
				orderToExport?.let(viewModel::downloadPdf)
			}
		}
	}


	fun showInfoDialog(information: String, needToGoBack: Boolean) {
		InfoDialog().apply {
			titleOverrideEnabled = true
			titleOverride = null
			info = information

			// Only with needToGoBack does confirming the dialog call the view model's goBack;
			// otherwise the dialog only informs.
			if (needToGoBack) {
				listener = object : InfoDialog.OnConfirmListener {
					override fun onConfirm() {
						FragmentUtils.withActivity(this@OrderDetailsFragment, viewModel::goBack)
					}
				}
			}
		}.showInfo(childFragmentManager)
	}




	override fun onDestroyView() {
		super.onDestroyView()
		// Passing null removes every pending callback and message of this handler.
		handler.removeCallbacksAndMessages(null)
	}



	/** The activity's orders view model, under the name the observers use. */
	val ordersViewModel: app.observers.OrdersViewModel get() = viewModel

	/** The dialog about an order whose registration state is still being determined was shown. */
	var registrationDialogShown = false

	/** Shows [payment]'s document. */
	fun openPdf(payment: Payment) = viewModel.openPdf(payment)

	/**
	 * Exposes the base class's FragmentManager extension functions as plain methods for callers
	 * outside this class.
	 */
	fun showLoadingDialog(manager: androidx.fragment.app.FragmentManager, message: String) =
		manager.showProgressDialog(message)

	fun hideLoadingDialog(manager: androidx.fragment.app.FragmentManager) = manager.hideProgressDialog()

	/** Shows [message] in the info dialog; with [needToGoBack] confirming it leaves the details. */
	fun showErrorMessage(message: String?, needToGoBack: Boolean) = showInfoDialog(message.orEmpty(), needToGoBack)

	companion object {

		// Tells this fragment's storage permission request apart in onRequestPermissionsResult.
		private const val PDF_REQUEST_CODE = 1739

	}
}
