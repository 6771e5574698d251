package app.api

import by.syvetia.railwayclient.data.api.dto.CarPlaces
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Seats of a car (dto/CarPlaces), held by app.mapping.ApiHolder and read by app.pricing.FareRules:
 * the cars of one car type of a train, with their tariffs and free seats.
 */
interface CarPlacesApi {
    @GET("rasp/{lang}/index/places?format=json")
    fun getCarPlaces(
        @Path("lang") lang: String,
        @Query("from_exp") departureStation: String,
        @Query("to_exp") destinationStation: String,
        @Query("date") date: String,
        @Query("train_number") trainNumber: String,
        @Query("car_type") carType: Int,
        @Query("user_key") userKey: String = "YOUR_USER_KEY",
    ): Single<Response<CarPlaces>>
}
