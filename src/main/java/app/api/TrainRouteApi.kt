/*
 * Fetches a train's route for a date, identified by train number and thread, between two stations
 * given both by name and by exp value. Error statuses come back inside the Response rather than as
 * errors.
 */
package app.api

import by.syvetia.railwayclient.data.api.dto.TrainRoute
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface TrainRouteApi {
    @GET("rasp/{lang}/index/train?format=json")
    fun getTrainRoute(
        @Path("lang") language: String,
        @Query("train") trainNumber: String,
        @Query("thread") trainThread: String,
        @Query("date") date: String,
        @Query("from") fromStationName: String,
        @Query("to") toStationName: String,
        @Query("from_exp") fromStationExp: String,
        @Query("to_exp") toStationExp: String,
        @Query("user_key") userKey: String
    ): Single<Response<TrainRoute>>
}
