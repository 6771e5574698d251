/*
 * Converts each TimetableResult state to a Timetable state with TimetableResultToItemsMapper and
 * hands it to the wrapped callback.
 */
package app.timetable3

import app.timetable4.Timetable
import app.timetable4.TimetableResult
import app.railway.model.Outcome as StateAwareData

internal class StateCallbackForwarder(
    private val callback: (StateAwareData<Timetable>) -> Unit,
) : (StateAwareData<TimetableResult>) -> Unit {
    override fun invoke(state: StateAwareData<TimetableResult>) {
        callback(state.map(TimetableResultToItemsMapper))
    }
}
