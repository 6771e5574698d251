/*
 * Wraps a BoardViewModel so its removeAvailableStationSelection can be passed as a function taking
 * a FragmentManager.
 */
package app.board

import androidx.fragment.app.FragmentManager

class RemoveAvailableStationSelectionFunction(@JvmField val receiver: Any) :
    Function1<FragmentManager, Unit> {
    override fun invoke(fm: FragmentManager) {
        (receiver as BoardViewModel).removeAvailableStationSelection(fm)
    }
}
