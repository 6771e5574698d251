/*
 * Function predicate that reads each type's enabled flag from the view model's filter at every
 * call.
 */
package app.filtration

import catalog.CatalogItem

internal class TypeFilterLambda(
    private val viewModel: FiltrationViewModel
) : Function1<CatalogItem, Boolean> {

    override fun invoke(type: CatalogItem): Boolean {
        return viewModel.filter.isTypeEnabled(type)
    }
}
