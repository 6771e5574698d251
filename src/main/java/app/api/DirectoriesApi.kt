/*
 * Retrofit declarations of the reference lists the app reads: document types, passenger countries,
 * available countries, named parameters, ERIP facilities and payment systems, plus when each list
 * last changed. Every call returns a Single of the parsed list with no Response wrapper, so a
 * non-2xx status arrives as an error of the Single; most of them also send a lang.
 */
package app.api

import by.syvetia.railwayclient.data.api.dto.directories.AvailableCountryDTO
import by.syvetia.railwayclient.data.api.dto.directories.DirectoryUpdateDTO
import by.syvetia.railwayclient.data.api.dto.directories.DocumentTypeDTO
import by.syvetia.railwayclient.data.api.dto.directories.EripFacilityDTO
import by.syvetia.railwayclient.data.api.dto.directories.ParameterDTO
import by.syvetia.railwayclient.data.api.dto.directories.PassengerCountryDTO
import by.syvetia.railwayclient.data.api.dto.directories.PaymentSystemDTO
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface DirectoriesApi {
    /** When each directory last changed. */
    @GET("/v1/directories")
    fun get(
        @Query("user_key") userKey: String,
    ): Single<List<DirectoryUpdateDTO>>

    /**
     * The path starts with a slash, so Retrofit resolves it from the host root and drops any path
     * of the base URL; the same holds for every call here.
     */
    @GET("/v1/directories/documentTypes")
    fun getDocumentTypes(
        @Query("lang") lang: String,
        @Query("user_key") userKey: String,
    ): Single<List<DocumentTypeDTO>>

    @GET("/v1/directories/passengerCountries")
    fun getPassengerCountries(
        @Query("lang") lang: String,
        @Query("user_key") userKey: String,
    ): Single<List<PassengerCountryDTO>>

    @GET("/v1/directories/availableCountries")
    fun getAvailableCountries(
        @Query("lang") lang: String,
        @Query("user_key") userKey: String,
    ): Single<List<AvailableCountryDTO>>

    /**
     * [key] picks the parameters asked for, yet the answer is still a list.
     */
    @GET("/v1/directories/parameters")
    fun getParameters(
        @Query("key") key: String,
        @Query("user_key") userKey: String,
    ): Single<List<ParameterDTO>>

    /**
     * Unlike the other lists, this one sends no lang.
     */
    @GET("/v1/directories/eripFacilities")
    fun getEripFacilities(
        @Query("user_key") userKey: String,
    ): Single<List<EripFacilityDTO>>

    @GET("/v1/directories/paymentSystems")
    fun getPaymentSystems(
        @Query("lang") lang: String,
        @Query("user_key") userKey: String,
    ): Single<List<PaymentSystemDTO>>
}
