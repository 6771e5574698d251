/*
 * Returns the host activity's ViewModelStore, so view models are shared beyond this fragment; it
 * throws if the fragment is detached.
 */
package app.passengers.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FragmentViewModelStore(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
            fragment.requireActivity().viewModelStore
}
