/*
 * Adapts CarSelectionViewModel.setCarIndex into an (Int) -> Unit callback that stores the given
 * index.
 */
package app.carselection.routing

internal class CarSelectionIndexAction(private val viewModel: CarSelectionViewModel) : (Int) -> Unit {

    override fun invoke(index: Int) {
        viewModel.setCarIndex(index)
    }
}
