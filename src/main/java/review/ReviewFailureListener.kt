package review

import app.logging.Logger
import com.google.android.gms.tasks.OnFailureListener

/** Logs a failed in-app review request; the app goes on without the review. */
class ReviewFailureListener private constructor() : OnFailureListener {

    override fun onFailure(e: Exception) {
        Logger.warn(this, "Review request failed: $e")
    }

    companion object {
        @JvmField
        val INSTANCE = ReviewFailureListener()
    }
}
