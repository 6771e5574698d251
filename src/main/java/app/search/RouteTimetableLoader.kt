package app.search

import app.mapping.FavoritesRepository
import data.RepositoryCompletableFunction
import data.RouteCompletableFunction
import data.RouteFunction
import app.mapping.RouteRepository2
import datetime.DateAndTimeManager
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RouteTimetableLoader(
  val client: RouteRepository2,
  val routeSource: FavoritesRepository,
  val scheduler: DateAndTimeManager
) {
  /**
   * Looks the route up by id twice; the second result feeds only the stored-route update, the
   * first only the timetable load.
   */
  fun loadRoute(routeId: String): Completable {
    val route = routeSource.findById(routeId)
    val mapped = ti.f_2(route, RouteFunction(this, 11))
    val io = Schedulers.io()
    val mappedOnIo = mapped.j(io)
    val loadTimetable = ti.g_2(mappedOnIo, RouteCompletableFunction(this, 9))
    val repository = routeSource
    val routeAgain = repository.findById(routeId)
    val updateRoute = ti.g_2(routeAgain, RepositoryCompletableFunction(repository, 3)).i(io)
    val mainThread = AndroidSchedulers.mainThread()
    val updateOnMainThread = pi.l_2(updateRoute, mainThread)
    // The timetable load runs first, the stored route update after it.
    return pi.a_2(loadTimetable, updateOnMainThread)
  }
}
