/*
 * Shows one promotion's details from the activity-scoped view model that the list fragment filled.
 * The toolbar title comes from selectedPromotion, a loading overlay follows loading, and the page
 * content arrives through a separate observer.
 */
package by.syvetia.railwayclient.presentation.more.promotions.detailed

import androidx.core.view.isVisible
import by.syvetia.railwayclient.presentation.more.promotions.AbstractPromotionsFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R

internal class PromotionFragment : AbstractPromotionsFragment(R.layout.fragment_promotion) {

	val binding by viewBinding(PromotionDetailBindingFactory())

	override fun initViews() {

		// Fixes the web view's text zoom at 100 percent.
		binding.webViewPromotion.settings.textZoom = 100

		binding.toolbarPromotion.setNavigationOnClickListener { viewModel.router.navigateBack(requireActivity()) }

		// A null value, set while a new promotion loads, leaves the previous title in place.
		viewModel.selectedPromotion.observe(viewLifecycleOwner) { promotion ->
			promotion?.let { binding.titleToolbarPromotion.text = it.name }
		}
		viewModel.loading.observe(viewLifecycleOwner) { binding.layoutLoadingPromotion.isVisible = it }
		// The picked promotion's picture and text.
		viewModel.selectedPromotion.observe(viewLifecycleOwner, app.common.ScreenObserver(this, 5))
	}

	companion object {

		fun newInstance() = PromotionFragment()
	}
}
