package app.presentation

import androidx.lifecycle.MutableLiveData
import app.railway.model.Outcome
import app.timetable3.TimetableViewModel2
import io.reactivex.functions.Consumer
import timetable.Timetable

/**
 * Receives the timetable search's outcomes (pending, then the result or the failure): each one is
 * kept in [liveData] as the unsorted state and handed to the page's view model, which sorts and
 * filters it for the screen. [screenWasRegistered] tells a reload (pull to refresh) from the first
 * load.
 */
class TimetableResultObserver(
    val liveData: MutableLiveData<Outcome<Timetable>>,
    val viewModel: TimetableViewModel2,
    val screenWasRegistered: Boolean
) : Consumer<Outcome<Timetable>> {

    override fun accept(outcome: Outcome<Timetable>) {
        liveData.value = outcome
        viewModel.isFirstLoad = !screenWasRegistered
        viewModel.onTimetableLoaded(outcome)
    }
}
