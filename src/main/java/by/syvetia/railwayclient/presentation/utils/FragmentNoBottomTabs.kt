package by.syvetia.railwayclient.presentation.utils

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

import com.google.gson.internal.FragmentUtils
abstract class FragmentNoBottomTabs(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {
	override fun m0() {
		W = true
		// Passes false here, and n0 passes true, so the two overrides mirror each other.
		FragmentUtils.updateTabsVisibility(this, false)
	}

	override fun n0() {
		W = true
		FragmentUtils.updateTabsVisibility(this, true)
	}
}
