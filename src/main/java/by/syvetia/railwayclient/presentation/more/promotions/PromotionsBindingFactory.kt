/*
 * Builds the promotions list binding from the fragment's current view; requireView throws if it is
 * called before the view exists or after it is destroyed.
 */
package by.syvetia.railwayclient.presentation.more.promotions

import androidx.fragment.app.Fragment
import by.rw.client.databinding.FragmentPromotionsBinding

internal class PromotionsBindingFactory : (Fragment) -> FragmentPromotionsBinding {

    override fun invoke(fragment: Fragment): FragmentPromotionsBinding {

        val view = fragment.requireView()

        return FragmentPromotionsBinding.bind(view)
    }
}
