/*
 * A two-argument function reference bound to a SearchViewModel that forwards a picked date and its
 * direction to onDateSelected, so a date picker listener can call back without knowing the view
 * model.
 */
package app.datesearch

import by.syvetia.railwayclient.domain.model.Date
import by.syvetia.railwayclient.presentation.obrorel.Direction
import kotlin.jvm.internal.FunctionReferenceImpl

class OnDateSelectedReference(viewModel: Any?) : FunctionReferenceImpl(
    2,
    viewModel,
    SearchViewModel::class.java,
    "onDateSelected",
    "onDateSelected(Lby/syvetia/railwayclient/domain/model/Date;Lby/syvetia/railwayclient/presentation/obrorel/Direction;)V",
    0
), (Date, Direction) -> Any? {

    /**
     * The stored receiver is cast on each call, so a receiver that is not a SearchViewModel throws
     * here instead of at construction.
     */
    override fun invoke(date: Date, direction: Direction) {
        (receiver as SearchViewModel).onDateSelected(date, direction)
    }
}
