/*
 * Publishes each timetable state to uiStateLiveData, pairing the timetable with whether the
 * filters are expanded at that moment.
 */
package app.timetable3

import app.timetable4.Timetable
import app.railway.model.Outcome as StateAwareData

internal class SetResultReference(
    private val viewModel: TimetableViewModel2,
) : (StateAwareData<Timetable>) -> Unit {
    override fun invoke(state: StateAwareData<Timetable>) {
        viewModel.uiStateLiveData.value = state.map(TimetableWithDateMapper(viewModel))
    }
}
