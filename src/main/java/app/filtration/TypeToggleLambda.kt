/*
 * Function that writes a type's flag into the filter and posts a change event, without recomputing
 * hasActiveFilters.
 */
package app.filtration

import catalog.CatalogItem

internal class TypeToggleLambda(
    private val viewModel: FiltrationViewModel
) : Function2<CatalogItem, Boolean, Unit> {

    override fun invoke(type: CatalogItem, enabled: Boolean) {
        viewModel.filter.enabledTypes[type] = enabled
        viewModel.notifyFilterChanged()
    }
}
