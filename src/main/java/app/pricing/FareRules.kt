/*
 * Loads the cars of one car type on one train from the API. The request uses the language detected
 * from the application context, and carMapper turns the response body into Car entities.
 */
package app.pricing
import by.syvetia.railwayclient.Application
import app.localization.LanguageUtils
import by.syvetia.railwayclient.domain.model.entities.Car
import by.syvetia.railwayclient.domain.model.entities.timetable.Place
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import io.reactivex.Single
import retrofit2.HttpException

import app.mapping.ApiHolder
import app.timetable.CarMapper

class FareRules(
    val apiHolder: ApiHolder,
    val carMapper: CarMapper
) {


    /**
     * The cars of [place]'s car type on [timetableItem]'s train, mapped by [carMapper]; a refused
     * request or an empty answer fails the Single.
     */
    fun loadCars(timetableItem: TimetableItem, place: Place): Single<List<Car>> =
        apiHolder.api.getCarPlaces(
            LanguageUtils.detectLanguage(Application.appComponent.context).code,
            timetableItem.fromStationExp,
            timetableItem.toStationExp,
            timetableItem.fromDate,
            timetableItem.trainNumber,
            place.carType,
        ).map { response ->
            val body = response.body()
            // Throwing inside map makes the Single emit the HttpException as its error, so
            // non-success codes and empty bodies reach subscribers the same way.
            if (!response.isSuccessful || body == null) throw HttpException(response)
            carMapper.mapCars(body)
        }
}
