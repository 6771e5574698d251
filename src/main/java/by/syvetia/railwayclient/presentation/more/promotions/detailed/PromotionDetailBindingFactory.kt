/*
 * Binds the promotion detail layout to the fragment's existing view; requireView throws when the
 * fragment has no view, so call it only while one exists.
 */
package by.syvetia.railwayclient.presentation.more.promotions.detailed

import androidx.fragment.app.Fragment
import by.rw.client.databinding.FragmentPromotionBinding

internal class PromotionDetailBindingFactory : (Fragment) -> FragmentPromotionBinding {

	override fun invoke(fragment: Fragment): FragmentPromotionBinding {

		val view = fragment.requireView()

		return FragmentPromotionBinding.bind(view)
	}
}
