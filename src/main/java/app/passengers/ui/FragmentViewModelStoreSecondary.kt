/*
 * Does the same lookup as FragmentViewModelStore: it returns the host activity's ViewModelStore,
 * and requireActivity throws when there is no activity.
 */
package app.passengers.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FragmentViewModelStoreSecondary(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
            fragment.requireActivity().viewModelStore
}
