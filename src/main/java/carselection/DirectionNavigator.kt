package carselection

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
}
