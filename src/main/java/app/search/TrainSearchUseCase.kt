/*
 * searchTrains starts the route search at once and returns a BehaviorProcessor that already holds
 * Pending. The search runs on io, and its result or error is passed on the main thread to
 * consumers that are given the processor. Because a BehaviorProcessor replays its latest value, a
 * subscriber that arrives late still sees the current state.
 */
package app.search

import android.annotation.SuppressLint
import by.syvetia.railwayclient.domain.model.entities.Station
import by.syvetia.railwayclient.presentation.obrorel.DirectionBackedDate
import app.timetable4.Timetable
import app.mapping.RouteRepository2
import app.railway.model.Outcome

class TrainSearchUseCase(
  val client: RouteRepository2,
  val timetableFilter: TimetableFilter
) {

  @SuppressLint("CheckResult")
  fun searchTrains(
    departureStation: Station,
    destinationStation: Station,
    directionBackedDate: DirectionBackedDate
  ): io.reactivex.Flowable<Outcome<Timetable>> {
    val subject = io.reactivex.processors.BehaviorProcessor.create<Outcome<Timetable>>()
    subject.onNext(Outcome.Pending())
    client.searchRoutes(departureStation, destinationStation, directionBackedDate.date)
      .subscribeOn(io.reactivex.schedulers.Schedulers.io())
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe(SearchResultConsumer(subject, this, directionBackedDate),
        SearchErrorConsumer(this, subject, 0))
    return subject
  }
}
