package app.api

import by.syvetia.railwayclient.data.api.dto.carriages.CarriageDTO
import by.syvetia.railwayclient.data.api.dto.carriages.CarriageGraphicDTO
import by.syvetia.railwayclient.data.api.dto.carriages.GraphicRequirementDTO
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Carriages and their seat graphics (DTOs in dto/carriages), held by CarriageGraphicRequest.source:
 * the seat scheme of a car for one screen width, and the carriage's ordering rules by car code.
 */
interface CarriageApi {
    @POST("/v1/carriages/graphic")
    fun getCarriagesGraphic(
        @Body graphicRequirement: GraphicRequirementDTO,
    ): Single<CarriageGraphicDTO>

    @GET("/v1/carriages/{carCode}")
    fun getCarriage(
        @Path("carCode") carCode: String,
    ): Single<CarriageDTO>
}
