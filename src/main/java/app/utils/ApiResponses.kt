package app.utils

import android.view.View
import app.data.ApiErrorMapper
import com.google.android.material.snackbar.Snackbar
import io.reactivex.Single
import io.reactivex.functions.Function
import retrofit2.HttpException
import retrofit2.Response

/**
 * The body of a successful response. An error status fails the single with Retrofit's
 * [HttpException], passed through [mapper] (as every other failure is); a response without a body
 * fails it with an [IllegalStateException].
 */
fun <T : Any> mapApiErrors(request: Single<Response<T>>, mapper: Function<Throwable, Throwable>): Single<T> =
    request.map { response ->
        if (!response.isSuccessful) throw HttpException(response)
        response.body() ?: throw IllegalStateException("Response ${response.code()} has no body")
    }.onErrorResumeNext { error: Throwable -> Single.error(mapper.apply(error)) }

/**
 * Succeeds with [Unit] when the server accepted the call (any 2xx, with or without a body); an error
 * status fails it with the server's message ([ApiErrorMapper]).
 */
fun <T> checkApiResponse(request: Single<Response<T>>): Single<Unit> =
    request.map { response ->
        if (!response.isSuccessful) throw HttpException(response)
        Unit
    }.onErrorResumeNext { error: Throwable -> Single.error(ApiErrorMapper.apply(error)) }

/** Shows [text] in a long snackbar at [view]. */
fun showSnackbar(view: View, text: CharSequence) {
    Snackbar.make(view, text, Snackbar.LENGTH_LONG).show()
}
