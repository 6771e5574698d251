package carselection
import app.selvodor.*

import app.selvodor.CarSelectionData

class DirectionNavigator {
    fun navigate(
        bundleReader: CarSelectionData,
        onOneWay: () -> Unit,
        onOneReadable: () -> Unit,
        onBothReadable: () -> Unit
    ) {
        val oneWayReadable = bundleReader.isReadable(Direction.ONE_WAY)
        val thereReadable = bundleReader.isReadable(Direction.THERE)
        val backReadable = bundleReader.isReadable(Direction.BACK)
        val direction = bundleReader.direction

        val isOneWay = direction == Direction.ONE_WAY
        val isRoundTrip = direction == Direction.THERE || direction == Direction.BACK
        // Order matters: the both-readable case is checked before either-readable. With THERE and
        // only BACK readable, onOneReadable runs; with nothing readable, no callback runs.
        when {
            isOneWay && oneWayReadable -> onOneWay()
            isRoundTrip && thereReadable && backReadable -> onBothReadable()
            isRoundTrip && (thereReadable || backReadable) -> onOneReadable()
        }
    }

    /**
     * The router's form: onPrevious runs for a one-way trip, onClose when only one direction of a
     * round trip is chosen (back to the tabs for the other), onNext when both are.
     */
    fun navigate(
        bundleReader: BundleSource,
        onPrevious: () -> Unit,
        onClose: () -> Unit,
        onNext: () -> Unit
    ) = navigate(bundleReader as CarSelectionData, onPrevious, onClose, onNext)
}
