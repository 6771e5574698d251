package app.timetable3

import app.timetable4.Timetable
import app.timetable4.TimetableResult
import app.railway.model.Outcome as StateAwareData

/**
 * Takes the screen's current state once, drops its filters flag (keeping the timetable) and hands
 * it on, so the receiver can publish it again with the flag's new value.
 */
internal class UiStateObserver(
    private val setResultReference: (StateAwareData<Timetable>) -> Unit,
) : (StateAwareData<TimetableResult>) -> Unit {
    override fun invoke(state: StateAwareData<TimetableResult>) {
        setResultReference(state.map(TimetableResultToItemsMapper))
    }
}
