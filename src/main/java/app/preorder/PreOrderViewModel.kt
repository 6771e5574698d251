/*
 * Holds the filtered pre-order options for a car selection as a map from each option to a seen
 * flag, with every flag starting false. It hands the first unseen option, or the lack of one, to
 * the caller's callbacks.
 */
package app.preorder

import androidx.lifecycle.ViewModel
import app.booking.PreOrderOptionsProvider
import app.selvodor.CarSelectionData
import preorder.DirectionBackedPreOrderInfo

internal class PreOrderViewModel(
        bundleReader: CarSelectionData,
        getPreOrderInfoUseCase: PreOrderOptionsProvider
) : ViewModel() {
    val preOrderInfos = getPreOrderInfoUseCase
            .getFilteredPreOrderOptions(
                    bundleReader,
                    bundleReader.issueTicketsForOnePassenger()
            )
            .map { info -> Pair(info, false) }
            .toMap()
            .toMutableMap()

    var selectedEntry: DirectionBackedPreOrderInfo? = null

    fun selectFirstUnselected(
            onSelect: (DirectionBackedPreOrderInfo) -> Unit,
            onNone: () -> Unit
    ) {
        // Search follows list order, because toMap on pairs keeps insertion order and merges
        // duplicate options into one key. Once every flag is true, the selection becomes null.
        selectedEntry = preOrderInfos.entries.find { (_, selected) -> !selected }?.key

        when (val nonNullSelectedEntry = selectedEntry) {

            null -> onNone()
            else -> onSelect(nonNullSelectedEntry)
        }
    }
}
