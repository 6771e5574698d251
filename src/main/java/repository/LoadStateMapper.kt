package repository

import app.filter2.FilterValue
import app.railway.model.LoadState
import io.reactivex.functions.Function

/** A loaded filter value as a successful load state. */
enum class LoadStateMapper : Function<FilterValue, LoadState<FilterValue>> {
    TO_STATE;

    override fun apply(value: FilterValue): LoadState<FilterValue> = LoadState(LoadState.Status.SUCCESS, value)
}
