package by.syvetia.railwayclient.presentation.upassengersdata.privilege

import app.localization.detectLanguage
import app.passengers2.PassengersViewModel
import by.syvetia.railwayclient.domain.model.Date
import by.syvetia.railwayclient.domain.model.entities.timetable.Privilege
import by.syvetia.railwayclient.domain.model.entities.timetable.Tariff
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** The tariff's train type code, as the privilege screen reads it. */
val Tariff.trainType: String get() = train_type

/**
 * Loads the route's tariffs between [fromStationExp] and [toStationExp] on [date] and publishes, in
 * privilegesList, the privileges of the tariffs of [trainType]. When the tariffs can't be loaded, null
 * is published (the screen then falls back to the privileges of the tariff it was opened with).
 */
fun PassengersViewModel.getRoute(fromStationExp: String, toStationExp: String, date: Date, trainType: String) {
    disposables.add(
        timetableRepository.api.getRouteTariffs(
            detectLanguage().code, fromStationExp, toStationExp, date.getDateOrEverydayString(), "YOUR_USER_KEY"
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val tariffs = response.body()?.full?.tariffs
                privilegesList.value = tariffs
                    ?.filter { it.train_type == trainType }
                    ?.flatMap { tariff ->
                        tariff.privilege.map {
                            Privilege(it.id, tariff.tariffId, it.discount, it.name, it.nameBy, it.nameEng, it.price)
                        }
                    }
            }, {
                privilegesList.value = null
            })
    )
}
