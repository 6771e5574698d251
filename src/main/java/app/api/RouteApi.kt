/*
 * Declares the schedule calls: routes and route tariffs between two stations for a date, a
 * station's board and its info for a date, the stations that have a board, and rates. Most take a
 * language path segment; getStationInfo and getRates return a bare Single, which fails with an
 * error on a non-2xx status instead of returning a Response.
 */
package app.api

import app.localization.LanguageUtils
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.data.api.dto.RouteInfo
import by.syvetia.railwayclient.data.api.dto.RouteTariffWrapper
import by.syvetia.railwayclient.data.api.dto.proxy.AvailableStation
import by.syvetia.railwayclient.data.api.dto.proxy.RateDTO
import by.syvetia.railwayclient.data.api.dto.proxy.StationBoardDTO
import by.syvetia.railwayclient.data.api.dto.pelnetro.StationInfo
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface RouteApi {
    /**
     * When lang is omitted, the Kotlin default is evaluated on each such call, detecting the
     * language from the application context.
     */
    @GET("rasp/{lang}/index/route?format=json")
    fun getRoute(
        @Path("lang") lang: String = LanguageUtils.detectLanguage(Application.appComponent.context).code,
        @Query("from_exp") departureStation: String,
        @Query("to_exp") destinationStation: String,
        @Query("date") date: String,
        @Query("user_key") userKey: String = "YOUR_USER_KEY",
    ): Single<Response<RouteInfo>>

    /**
     * Paths with a leading slash resolve from the host root, while those without one, such as
     * getRoute, append to the base URL path.
     */
    @GET("/v1/rasp/{lang}/index/tablo?format=json")
    fun getStationBoard(
        @Path("lang") lang: String,
        @Query("st_exp") stationEXP: String,
        @Query("user_key") userKey: String,
    ): Single<Response<StationBoardDTO>>

    /**
     * The language segment is fixed in this path, so no lang argument is taken.
     */
    @GET("/v1/rasp/ru/index/dic/tablo?format=json")
    fun getAvailableStations(
        @Query("user_key") userKey: String,
    ): Single<Response<List<AvailableStation>>>

    @GET("rasp/{lang}/index/station?format=json")
    fun getStationInfo(
        @Path("lang") lang: String,
        @Query("exp") station: String,
        @Query("date") date: String,
        @Query("user_key") userKey: String
    ): Single<StationInfo>

    @GET("rasp/{lang}/index/dic/rates/")
    fun getRates(
        @Path("lang") lang: String,
        @Query("format") format: String,
        @Query("user_key") userKey: String
    ): Single<List<RateDTO>>

    @GET("rasp/{lang}/index/route_tariffs?format=json")
    fun getRouteTariffs(
        @Path("lang") lang: String,
        @Query("from") departureStation: String,
        @Query("to") destinationStation: String,
        @Query("date") date: String,
        @Query("user_key") userKey: String
    ): Single<Response<RouteTariffWrapper>>
}
