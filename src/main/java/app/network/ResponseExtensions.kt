package app.network

import io.reactivex.Single
import retrofit2.HttpException
import retrofit2.Response

/**
 * The body of a successful response, passed through [mapper]. A response with an error status
 * fails the single with Retrofit's [HttpException] (its code and error body stay readable); a
 * successful response without a body fails it with an [IllegalStateException].
 */
fun <T : Any, R : Any> Single<Response<T>>.flattenResponse(mapper: T.() -> R): Single<R> =
    map { response ->
        if (!response.isSuccessful) throw HttpException(response)
        val body = response.body() ?: throw IllegalStateException("Response ${response.code()} has no body")
        body.mapper()
    }
