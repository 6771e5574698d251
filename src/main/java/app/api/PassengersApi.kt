/*
 * Declares the Retrofit calls for a user's saved passengers: create, list, replace and delete
 * under /v1/passengers, each scoped by the user_key query parameter. Every call returns an RxJava
 * Single of the whole Retrofit Response, so an HTTP error status arrives as a successful emission
 * that callers must check; only transport failures reach onError.
 */
package app.api

import by.syvetia.railwayclient.data.api.dto.passengers.PassengerDTO
import by.syvetia.railwayclient.data.api.dto.passengers.TripPassengerDTO
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query

interface PassengersApi {
    /**
     * The passenger goes in the request body, and the reply body is read as a PassengerDTO, the
     * same type the list call returns.
     */
    @POST("/v1/passengers")
    fun addPassenger(
        @Body passenger: TripPassengerDTO,
        @Query("user_key") userKey: String,
    ): Single<Response<PassengerDTO>>

    /** The signed-in user's saved passengers. */
    @GET("/v1/passengers")
    fun getPassengers(
        @Query("user_key") userKey: String,
    ): Single<Response<List<PassengerDTO>>>

    /** Replaces the saved passenger [id] with [passenger]. */
    @PUT("/v1/passengers/{id}")
    fun updatePassenger(
        @Path("id") id: Int,
        @Body passenger: TripPassengerDTO,
        @Query("user_key") userKey: String,
    ): Single<Response<PassengerDTO>>

    /** Removes the saved passenger [id]. */
    @DELETE("/v1/passengers/{id}")
    fun deletePassenger(
        @Path("id") id: Int,
        @Query("user_key") userKey: String,
    ): Single<Response<Void>>
}
