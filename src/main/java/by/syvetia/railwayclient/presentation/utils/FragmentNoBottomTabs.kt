/*
 * Base fragment that calls FragmentUtils.updateTabsVisibility with false when it starts and with
 * true when it stops, so the change lasts only while started.
 */
package by.syvetia.railwayclient.presentation.utils

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

import com.google.gson.internal.FragmentUtils
abstract class FragmentNoBottomTabs(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {
	override fun onStart() {
		super.onStart()
		FragmentUtils.updateTabsVisibility(this, false)
	}

	override fun onStop() {
		super.onStop()
		FragmentUtils.updateTabsVisibility(this, true)
	}
}
