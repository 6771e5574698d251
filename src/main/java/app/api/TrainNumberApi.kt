/*
 * Looks up trains by train number for a language, returning the matches as a list wrapped in a
 * Response.
 */
package app.api

import by.syvetia.railwayclient.data.api.dto.Train
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface TrainNumberApi {
    @GET("rasp/{lang}/index/train_number/?format=json")
    fun getTrains(
        @Path("lang") lang: String,
        @Query("train") trainNumber: String,
        @Query("user_key") userKey: String,
    ): Single<Response<List<Train>>>
}
