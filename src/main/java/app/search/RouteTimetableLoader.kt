/*
 * loadRoute chains two Completable steps for one stored favourite route. First the route is looked
 * up and mapped to a Timetable, which ResultMapper turns into a load on the io scheduler. After
 * that completes, the route is looked up again and handed to the repository's update function.
 * Nothing runs until the returned Completable is subscribed.
 */
package app.search

import app.mapping.FavoritesRepository
import data.RepositoryCompletableFunction
import app.mapping.ResultMapper
import data.RouteFunction
import app.mapping.RouteRepository2
import datetime.DateAndTimeManager
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.internal.operators.single.*
import io.reactivex.internal.operators.completable.*

class RouteTimetableLoader(
  val client: RouteRepository2,
  val routeSource: FavoritesRepository,
  val scheduler: DateAndTimeManager
) {
  fun loadRoute(routeId: String): Completable {
    val route = routeSource.findById(routeId)
    val mapped = SingleFlatMap(route, RouteFunction(this, 11))
    val io = Schedulers.io()
    val mappedOnIo = mapped.observeOn(io)
    val loadTimetable = SingleFlatMapCompletable(mappedOnIo, ResultMapper(this, 9) as io.reactivex.functions.Function<app.timetable4.Timetable, io.reactivex.CompletableSource>)
    val repository = routeSource
    val routeAgain = repository.findById(routeId)
    val updateRoute = SingleFlatMapCompletable(routeAgain, RepositoryCompletableFunction(repository, 3)).subscribeOn(io)
    val mainThread = AndroidSchedulers.mainThread()
    // Only the update is moved to the main thread. If the timetable part fails, the update is
    // skipped and the error arrives on the thread where it was raised.
    val updateOnMainThread = CompletableObserveOn(updateRoute, mainThread)
    // The timetable load runs first, the stored route update after it.
    return CompletableAndThenCompletable(loadTimetable, updateOnMainThread)
  }

  /** The stored favourite route [routeId], with its stations. */
  fun execute(routeId: String): io.reactivex.Single<app.route.RouteQuery> = routeSource.findById(routeId)
}
