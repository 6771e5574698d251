package app.api

import by.syvetia.railwayclient.data.api.dto.passengers.PassengerDTO
import by.syvetia.railwayclient.data.api.dto.passengers.TripPassengerDTO
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface PassengersApi {
    @POST("/v1/passengers")
    fun addPassenger(
        @Body passenger: TripPassengerDTO,
        @Query("user_key") userKey: String,
    ): Single<Response<PassengerDTO>>
}
