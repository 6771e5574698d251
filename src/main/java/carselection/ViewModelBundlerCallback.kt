/*
 * When invoked, copies a CarSelectionData snapshot into CarSelectionViewModel: each direction's
 * bundle, the passenger counts, then the flipped direction.
 */
package carselection
import app.selvodor.*

import app.selvodor.CarSelectionData

class ViewModelBundlerCallback(
    private val viewModel: CarSelectionViewModel
) : (CarSelectionData) -> Unit {
    override fun invoke(bundler: CarSelectionData) {
        Direction.values().forEach { direction ->
            viewModel.bundlesByDirection[direction] = bundler.getDirectionBundle(direction)
        }
        viewModel.numberOfPassengersByType = bundler.numberOfPassengersByType
        // Set last, so observers notified by setValue read bundles and counts that are already
        // updated.
        viewModel.directionState.value = bundler.direction.flip()
    }
}
