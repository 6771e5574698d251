package app.filtration

import app.traintypes.TrainType

internal class TypeToggleLambda(
    private val viewModel: FiltrationViewModel
) : Function2<TrainType, Boolean, Unit> {

    override fun invoke(type: TrainType, enabled: Boolean) {
        // The filter is written first, then observers are told to filter again.
        viewModel.filter.enabledTypes[type] = enabled
        viewModel.notifyFilterChanged()
    }
}
