/*
 * Reads the current timestamp and GMT offset for a time zone ID.
 */
package app.api

import by.syvetia.railwayclient.data.api.dto.CurrentTimeTimestampDTO
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface TimeZoneApi {

    /**
     * The fixed query in the path is sent together with zone and key, and userKey goes out as
     * "key" rather than "user_key".
     */
    @GET("get-time-zone?format=json&by=zone&fields=gmtOffset,timestamp")
    fun getCurrentTime(
        @Query("zone") timeZoneId: String,
        @Query("key") userKey: String,
    ): Single<Response<CurrentTimeTimestampDTO>>
}
