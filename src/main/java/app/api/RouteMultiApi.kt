/*
 * Declares three route lookups for a language: references for a station pair and date, then a list
 * of routes and a single route's data, both of which need a hash query value. Each result is
 * wrapped in a Response, so HTTP error statuses reach the caller as values.
 */
package app.api

import by.syvetia.railwayclient.data.api.dto.routemulti.Refs
import by.syvetia.railwayclient.data.api.dto.routemulti.RouteData
import by.syvetia.railwayclient.data.api.dto.routemulti.RouteMulti
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface RouteMultiApi {
    @GET("rasp/{lang}/index/routemulti/refs?format=json")
    fun getRouteRefs(
        @Path("lang") lang: String,
        @Query("from_exp") departureStation: String,
        @Query("to_exp") destinationStation: String,
        @Query("date") date: String,
        @Query("user_key") userKey: String,
    ): Single<Response<Refs>>

    @GET("rasp/{lang}/index/routemulti/routes?format=json")
    fun getRouteMultis(
        @Path("lang") lang: String,
        @Query("date") date: String,
        @Query("hash") hash: String,
        @Query("user_key") userKey: String,
    ): Single<Response<List<RouteMulti>>>

    @GET("rasp/{lang}/index/routemulti/routedata?format=json")
    fun getRouteData(
        @Path("lang") lang: String,
        @Query("hash") hash: String,
        @Query("i") i: Int,
        @Query("user_key") userKey: String
    ): Single<Response<RouteData>>
}
