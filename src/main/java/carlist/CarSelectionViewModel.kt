package carlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.carselection.routing.CarSelectionRouter
import app.guide.GuideRouter
import app.livedata.SingleLiveEvent
import app.pricing.FareRules
import app.railway.model.Outcome
import by.rw.client.R
import by.syvetia.railwayclient.domain.model.entities.Car
import by.syvetia.railwayclient.domain.model.entities.timetable.Place
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The cars of one seat type (tab) of a train. The list is requested once, when the view model is
 * created: Pending, then Success with the cars, or Progress with the message to show.
 */
class CarSelectionViewModel(
    timetableItem: TimetableItem,
    place: Place,
    fareRules: FareRules,
    val router: CarSelectionRouter,
    val guideRouter: GuideRouter
) : ViewModel() {

    val carsState = MutableLiveData<Outcome<List<Car>>>(Outcome.Pending())

    /** Fires when the number of passengers can't be changed from this list. */
    val dismissEvent = SingleLiveEvent<Unit>()

    private val request: Disposable = fareRules.loadCars(timetableItem, place)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            { cars -> carsState.value = Outcome.Success(cars) },
            { carsState.value = Outcome.Progress(R.string.error_no_places) }
        )

    override fun onCleared() {
        request.dispose()
    }
}
