package messages

import android.view.View
import com.google.android.material.snackbar.Snackbar

object SnackbarUtils {
    /** Shows [message] in a short snackbar at the bottom of [view]. */
    @JvmStatic
    fun show(view: View, message: String) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
    }

    /** A snackbar at the bottom of [view] with the string [resId], shown for [duration]. */
    fun make(view: View, resId: Int, duration: Int): Snackbar = Snackbar.make(view, resId, duration)

    /** A snackbar at the bottom of [view] with [text], shown for [duration]. */
    @JvmStatic
    fun make(view: View, text: CharSequence, duration: Int): Snackbar = Snackbar.make(view, text, duration)

    /**
     * A request answered with no body as a state: Success when the response is successful, else a
     * Failure carrying Retrofit's [retrofit2.HttpException]; a request that throws fails the single.
     */
    @JvmStatic
    fun wrap(request: io.reactivex.Single<retrofit2.Response<Void>>): io.reactivex.Single<app.railway.model.Outcome<Unit>> =
        request.map { response ->
            if (response.isSuccessful) app.railway.model.Outcome.Success(Unit)
            else app.railway.model.Outcome.Failure<Unit>(retrofit2.HttpException(response))
        }
}
