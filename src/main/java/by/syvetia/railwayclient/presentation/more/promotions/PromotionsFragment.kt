/*
 * Shows the promotions list, keeps the progress text, errors and toasts in step with the shared
 * view model, and opens a promotion's details. initViews wires up the recycler and the observers.
 * Picking an item records the choice in the view model, starts loading its details and pushes the
 * detail fragment, which reads the same view model. A pick made while offline only raises a
 * no-connection message through singleEvent.
 */
package by.syvetia.railwayclient.presentation.more.promotions

import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.events.AnalyticsEvent
import by.syvetia.railwayclient.presentation.more.promotions.detailed.PromotionFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import com.google.gson.internal.withFragmentManager
import app.content.model.PromotionItem
import app.promotions.PromotionsAdapter
import app.events.config.ResourceUtils
import app.railway.model.LoadState
import views.hide
import views.show

internal class PromotionsFragment : AbstractPromotionsFragment(R.layout.fragment_promotions),
	PromotionsAdapter.PromotionListener {

	var adapter: PromotionsAdapter? = null

	private val binding by viewBinding(PromotionsBindingFactory())

	override fun initViews() {

		adapter = PromotionsAdapter(this)

		binding.promotionsLayoutRecycler.recycler.run {
			setHasFixedSize(true)
			// Inside run, adapter means the RecyclerView's own property, so the fragment's field
			// is named explicitly.
			adapter = this@PromotionsFragment.adapter
			layoutManager = LinearLayoutManager(context)
		}

		viewModel.run {
			// The list loads when the screen opens online and again whenever the connection comes back.
			connectivityChecker.status.observe(viewLifecycleOwner, app.board.ObserverDispatcher(this, 2))
			promotionsLiveData.observe(viewLifecycleOwner) { onPromotionsLoaded(it) }
			errorLiveData.observe(viewLifecycleOwner) { binding.textProgressPromotions.text = it }
			promotions.observe(viewLifecycleOwner) { adapter?.submitList(it) }
			// The no-connection message set in onPromotionSelected arrives here and is shown as a
			// short toast.
			singleEvent.observe(viewLifecycleOwner) {
				Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
			}
		}

		binding.toolbarPromotions.setNavigationOnClickListener { viewModel.router.navigateBack(requireActivity()) }
	}

	/**
	 * The progress text tells the list's state: shown while loading and on an error (with the
	 * message), hidden once the list has come.
	 */
	private fun onPromotionsLoaded(state: LoadState<List<PromotionItem>>) {
		when (state.state) {
			LoadState.Status.LOADING -> {
				// The loading text replaces any earlier error message that errorLiveData left in
				// the same view.
				binding.textProgressPromotions.setText(R.string.loading)
				binding.textProgressPromotions.show()
			}
			LoadState.Status.SUCCESS -> binding.textProgressPromotions.hide()
			LoadState.Status.ERROR -> binding.textProgressPromotions.show()
		}
	}

	companion object {

		fun newInstance() = PromotionsFragment()
	}

	override fun onDestroyView() {

		// Dropped along with the view; initViews makes a new adapter for the next view, and the
		// null-safe submitList skips updates in between.
		adapter = null
		super.onDestroyView()
	}

	override fun onPromotionSelected(promotion: PromotionItem) {

		withFragmentManager {

			viewModel.run {

				if (connectivityChecker.isOnline) {

					// Reloads only for a different promotion. With A loaded, picking B clears the
					// selection and loads B's url, while picking A again keeps the details already
					// there. With nothing selected, the elvis branch loads directly.
					selectedPromotion.value?.also { init ->

						if (promotion.name != init.name) {

							// Another promotion was chosen: clear the details shown before and load the new ones
							selectedPromotion.value = null
							loadPromotionDetails(promotion.url)
						}
					} ?: loadPromotionDetails(promotion.url)

					analyticsManager.track(AnalyticsEvent.OPENED_NEWS_DETAILS)

					router.addFragment(
						this@withFragmentManager,
						R.id.main_fragment_container,
						PromotionFragment.newInstance(),
						"promotion_fragment"
					)
				} else {

					singleEvent.value = ResourceUtils.getString(R.string.label_no_internet_connection)
				}
			}
		}
	}
}
