package app.data

import by.syvetia.railwayclient.data.api.dto.ErrorMessage
import com.google.gson.Gson
import io.reactivex.functions.Function
import retrofit2.HttpException

/**
 * Turns a failed API call into an error that carries the server's message: the message of the error
 * body of an HTTP error status, else the failure's own message. Other failures pass as they are.
 */
object ApiErrorMapper : Function<Throwable, Throwable> {
    override fun apply(error: Throwable): Throwable {
        if (error !is HttpException) return error
        val body = error.response()?.errorBody()?.string()
        val message = body?.let { runCatching { Gson().fromJson(it, ErrorMessage::class.java)?.message }.getOrNull() }
        return Throwable(message?.takeIf { it.isNotBlank() } ?: error.message(), error)
    }
}
