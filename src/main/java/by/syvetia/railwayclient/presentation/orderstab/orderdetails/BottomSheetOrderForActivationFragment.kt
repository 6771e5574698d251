/*
 * Inflates the bottom sheet's view binding in onCreateView and keeps it in a field until
 * onDestroyView clears it. After the activity is created, it registers an observer with the
 * activity and gives the toolbar a close icon and a navigation click handler. This works only
 * because onActivityCreated runs after onCreateView, when the binding field is already set.
 */
package by.syvetia.railwayclient.presentation.orderstab.orderdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.basket.BasketClickHandler
import by.syvetia.railwayclient.presentation.views.BRWToolbar
import by.rw.client.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.internal.FragmentUtils
import app.binding.BottomSheetOrderActivationBinding
import app.orders.details.ActivationOrderObserver
import app.observers.OrdersViewModel

/**
 * Dialog window for order details for Activation screen
 */
class BottomSheetOrderForActivationFragment : BottomSheetDialogFragment() {

	var viewModel: OrdersViewModel? = null
	/**
	 * Holds the binding only between onCreateView and onDestroyView and is null at other times.
	 */
	var binding: BottomSheetOrderActivationBinding? = null


	companion object {

		private const val DEFAULT_FLAG = 0

	}


	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val binding = BottomSheetOrderActivationBinding.inflate(inflater, container, false)
		// Stored so onActivityCreated can reach the toolbar, while the local val keeps the return
		// value non-null.
		this.binding = binding
		return binding.root
	}


	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		FragmentUtils.withActivity(this, ActivationOrderObserver(this@BottomSheetOrderForActivationFragment))

		// Non-null here because onCreateView has set it and onDestroyView has not yet cleared it.
		with(binding!!) {
			(layoutTransfer as BRWToolbar).setNavigationIcon(
				ContextCompat.getDrawable(requireContext(), R.drawable.ic_close)
			)

			(layoutTransfer as BRWToolbar).setNavigationOnClickListener(
				BasketClickHandler(this@BottomSheetOrderForActivationFragment, 4)
			)
		}
	}


	override fun onDestroyView() {
		super.onDestroyView()
		// Clearing it drops the view references, so the fragment does not keep the destroyed view
		// alive.
		binding = null
	}

}
