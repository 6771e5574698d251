package app.filtration

import app.traintypes.TrainType

internal class TypeFilterLambda(
    private val viewModel: FiltrationViewModel
) : Function1<TrainType, Boolean> {

    /**
     * Tells whether this train type is enabled in the shared filter.
     */
    override fun invoke(type: TrainType): Boolean {
        return viewModel.filter.isTypeEnabled(type)
    }
}
