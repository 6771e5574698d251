/*
 * Exposes one stream with the outcomes of preparing the seat selection tabs: Loading comes first,
 * then either the tab list or a Failure. A failure in either scheme request, the carriage request
 * or the prefetch ends the chain, and onErrorReturn turns it into Failure. Nothing is requested
 * until the first subscription. Later subscribers share that single run and receive only the
 * latest outcome. Requests run on the io scheduler, and results are delivered on the main thread.
 */
package seatselection

import androidx.lifecycle.ViewModel

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import carriage.CarriageGraphicRequest
import carriage.PassengerSelectionState
import app.railway.model.Outcome
import app.carselection.routing.CarSelectionRouter

/**
 * The resolution for the first scheme request comes from widthPixels.start and the one for the
 * second from endInclusive. Scheme treats that first and second graphic as portrait and landscape.
 * The result of prefetchScheme is dropped. It only has to succeed before the graphics and carriage
 * are passed on.
 */
class SeatSelectionViewModel(
    val carSelectionRouter: CarSelectionRouter,
    carriageInfoUseCase: CarriageGraphicRequest,
    seatsSelectionTypesUseCase: PassengerSelectionState,
    widthPixels: SeatRange,
) : ViewModel() {

    // Loads the schemes for both widths together, then the carriage, and turns them into tabs.
    // The latest result is replayed to every subscriber.
    val carriageTabs: Observable<Outcome<List<SeatSelectionTab>>> =
        Single.zip(
            carriageInfoUseCase.source.getCarriagesGraphic(
                carriageInfoUseCase.withResolution(widthPixels.start),
            ),
            carriageInfoUseCase.source.getCarriagesGraphic(
                carriageInfoUseCase.withResolution(widthPixels.endInclusive),
            ),
            ::Pair,
        ).flatMap { graphicsData ->
            carriageInfoUseCase.source.getCarriage(carriageInfoUseCase.carCode)
                .map { carriageDTO -> graphicsData to carriageDTO }
                .flatMap { (graphics, carriage) -> carriageInfoUseCase.prefetchScheme(graphics, carriage).map { graphics to carriage } }
        }.map { (graphicsData, carriageDTO) ->
            Triple(graphicsData, carriageDTO, carriageInfoUseCase.carriage)
        }
            .subscribeOn(Schedulers.io())
            .toObservable()
            .map<Outcome<List<SeatSelectionTab>>> { (graphicsData, carriageDTO, carriage) ->
                seatsSelectionTypesUseCase.createTabs(graphicsData, carriageDTO, carriage)
            }
            .startWith(Outcome.Loading())
            .onErrorReturn { Outcome.Failure(it) }
            .replay(1)
            .autoConnect()
            .observeOn(AndroidSchedulers.mainThread())
}
