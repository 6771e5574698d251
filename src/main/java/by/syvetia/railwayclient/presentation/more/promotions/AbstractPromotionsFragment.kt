/*
 * Base for the promotion screens that hands each subclass a PromotionsViewModel scoped to the host
 * activity, so the list and detail fragments share one instance.
 */
package by.syvetia.railwayclient.presentation.more.promotions

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.gson.internal.withActivity
import app.promotions.AppViewModelFactory
import app.promotions.PromotionsViewModel

internal abstract class AbstractPromotionsFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

	lateinit var viewModel: PromotionsViewModel

	abstract fun initViews()

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

		withActivity { activity ->

			viewModel = ViewModelProvider(activity, AppViewModelFactory(0))[PromotionsViewModel::class.java]
			// Runs only after viewModel is assigned, because subclasses read the lateinit field
			// right away.
			initViews()
		}
	}
}
