package rx

import app.railway.model.Outcome
import by.syvetia.railwayclient.data.api.dto.ErrorMessage
import io.reactivex.Single
import io.reactivex.disposables.Disposable

object RxUtils {
    /**
     * Subscribes to [single] and hands its end to [consumer]: its value as a success, an error as a
     * failure with the server's message (the error body of a refused request) or the error's text.
     */
    fun subscribe(single: Single<*>, consumer: (Outcome<Any>) -> Unit): Disposable =
        single.subscribe({ consumer(Outcome.Success(it ?: Unit)) }, { consumer(Outcome.Failure(errorMessage(it))) })

    fun errorMessage(error: Throwable): ErrorMessage {
        val body = (error as? retrofit2.HttpException)?.response()?.errorBody()?.string()
        val parsed = body?.let {
            try {
                com.google.gson.Gson().fromJson(it, ErrorMessage::class.java)
            } catch (e: com.google.gson.JsonParseException) {
                null
            }
        }
        return if (parsed != null && parsed.getText().isNotEmpty()) parsed else ErrorMessage(message = error.message ?: error.toString())
    }
}
