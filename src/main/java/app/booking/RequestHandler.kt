/*
 * Wraps a Retrofit call in a stream of Outcome states. subscribeResult starts the call at once and
 * returns a BehaviorProcessor, so subscribers that join late still get the latest state. A
 * successful response with a body runs the caller's onNext first, then emits Success.
 */
package app.booking

import android.annotation.SuppressLint
import app.timetable.ErrorConverterHolder
import app.railway.model.Outcome
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

open class RequestHandler<T : Any>(val errorHandler: ErrorConverterHolder) {

	val retryableStatusCodes: List<Int> = listOf(400, 503)

	/**
	 * Runs the request on the io scheduler and publishes its state, starting with [Outcome.Pending].
	 */
	@SuppressLint("CheckResult")
	fun subscribeResult(
		single: Single<Response<T>>,
		onNext: (T) -> Unit
	): Flowable<Outcome<T>> {
		val supplier = io.reactivex.processors.BehaviorProcessor.create<Outcome<T>>()
		supplier.onNext(Outcome.Pending())

		single.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe({ response ->
				val body = response.body()
				// A successful status with a null body is converted by errorHandler like an error
				// response; errors raised by the Single become Failure.
				if (response.isSuccessful && body != null) {
					onNext(body)
					supplier.onNext(Outcome.Success(body))
				} else {
					supplier.onNext(errorHandler.toOutcome(response))
				}
			}, { error ->
				supplier.onNext(Outcome.Failure(error))
			})

		return supplier
	}
}
