/*
 * Hosts the car-selection pager and its tabs, with one tab per place entry. onViewCreated hands
 * the arguments to CarSelectionSetup, which fills the pager and tabs and sets pagerCallbacks.
 * onStart then attaches that page listener and the tab colour listener, and onStop detaches both,
 * so the listeners stay balanced across every start/stop cycle.
 */
package by.syvetia.railwayclient.presentation.carselection

import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment
import by.rw.client.databinding.FragmentContainerCarSelectionBinding
import by.rw.client.databinding.TabCarTypeBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import carselection.CarBundleReader
import colors.ColorHelper
import com.google.android.material.tabs.TabLayout
import com.google.gson.internal.FragmentUtils
import app.listeners.ViewPagerPageListener
import app.selvodor.CarSelection

class CarSelectionContainerFragment : Fragment(R.layout.fragment_container_car_selection) {

    val binding: FragmentContainerCarSelectionBinding by viewBinding(FragmentContainerCarSelectionBinding::bind)

    /**
     * Set by CarSelectionSetup during onViewCreated; while it is null, onStart and onStop skip the
     * page listener.
     */
    var pagerCallbacks: ViewPagerPageListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        FragmentUtils.withArguments(this) { args: Bundle ->
            CarSelectionSetup(this@CarSelectionContainerFragment, args, savedInstanceState).invoke(CarBundleReader().run {
                CarSelection(args, this, null)
            })
        }
    }

    override fun onStart() {
        super.onStart()
        pagerCallbacks?.let(binding.viewPagerCarSelection::addOnPageChangeListener)
        binding.tabLayoutCarSelectionFragment.addOnTabSelectedListener(tabSelectionListener)
    }

    /**
     * Created with the fragment, so the same instance is added in onStart and removed in onStop.
     */
    private val tabSelectionListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) = Unit

        override fun onTabUnselected(tab: TabLayout.Tab?) = updateTabTextColor(tab, R.color.colorTabUnselected)

        override fun onTabSelected(tab: TabLayout.Tab?) = updateTabTextColor(tab, R.color.colorTabSelected)
    }

    /**
     * Recolours both text views of a tab built from TabCarTypeBinding; a null tab, or one without
     * a custom view, is left unchanged.
     */
    fun updateTabTextColor(tab: TabLayout.Tab?, @ColorRes colorResId: Int) {
        tab?.customView?.let { TabCarTypeBinding.bind(it) }?.apply {
            tvTabCarTypeShortName.apply { setTextColor(ColorHelper.getColor(context, colorResId)) }
            tvTabCarTypePlaces.apply { setTextColor(ColorHelper.getColor(context, colorResId)) }
        }
    }

    override fun onStop() {
        super.onStop()
        pagerCallbacks?.let(binding.viewPagerCarSelection::removeOnPageChangeListener)
        // Removing the same instance keeps a later onStart from adding a second copy.
        binding.tabLayoutCarSelectionFragment.removeOnTabSelectedListener(tabSelectionListener)
    }

    companion object {
        /** args: the car-selection bundle built by CreateOrderActivity.buildArguments. */
        @JvmStatic
        fun newInstance(args: Bundle): CarSelectionContainerFragment =
            CarSelectionContainerFragment().apply { arguments = args }
    }
}
