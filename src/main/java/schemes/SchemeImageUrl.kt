package schemes

import app.api.ApiClients
import com.bumptech.glide.load.model.GlideUrl

/**
 * The address of the seat-scheme image of carriage model [modelId], on the API host (or on the host
 * that the `railway.api.url` setting names). The loaded image is cached in a file named after this
 * url's hashCode, so the loader and the scheme screen must both build it here.
 */
fun schemeImageUrl(modelId: Int): GlideUrl {
    val host = System.getProperty(ApiClients.API_URL_PROPERTY)?.trimEnd('/') ?: "https://api.railway.example"
    return GlideUrl("$host/v1/carriages/graphic/$modelId/image")
}
