package reactive

import app.network.flattenResponse
import io.reactivex.Single
import retrofit2.Response

/** Unwraps a successful response's body (an unsuccessful one fails the stream) and maps it with [action]. */
fun <T : Any, R : Any> Single<Response<T>>.mapAction(action: (T) -> R): Single<R> = flattenResponse { action(this) }
