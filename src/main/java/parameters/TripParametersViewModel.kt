package parameters

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import by.syvetia.railwayclient.domain.model.entities.Station
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem

/**
 * The trip parameters chosen on the screens of one activity, shared through the activity: the
 * train and the route (departure and arrival station).
 */
class TripParametersViewModel : ViewModel() {
    val selectedTrain = MutableLiveData<TimetableItem>()
    val selectedRoute = MutableLiveData<Pair<Station, Station>>()
}
