package network

import app.timetable.ErrorMessages
import app.timetable.ErrorResponseConverter
import io.reactivex.Single
import okhttp3.ResponseBody

/** Failed API responses as failed Singles. */
object ResponseErrors {
    /**
     * The first error of [errorBody] (ErrorResponseConverter), described by ErrorMessages, as the
     * message of the Single's error.
     */
    @JvmStatic
    fun <T> toErrorSingle(errorBody: ResponseBody?): Single<T> =
        Single.error(Throwable(ErrorMessages.describe(ErrorResponseConverter.convert(errorBody).firstOrNull())))
}
