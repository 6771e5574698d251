/*
 * A push registration task whose run deletes the Firebase messaging token and blocks until
 * Firebase answers.
 */
package app.auth

import android.content.Context
import android.os.Looper
import app.mapping.DatabaseHolder
import com.google.firebase.messaging.FirebaseMessaging
import java.io.IOException
import preferences.AppSettings

class FirebaseTokenTask(
    context: Context,
    settings: AppSettings,
    tokenSource: DatabaseHolder
) : PushRegistrationTask(context, settings, tokenSource) {

    @Throws(IOException::class)
    override fun run() {
        val i = FirebaseMessaging.getInstance()

        // Tasks.await blocks the calling thread, so a call made on the main looper is refused with
        // an IOException before the delete starts.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw IOException("MAIN_THREAD")
        }
        // Deletes the push token, waiting for the Firebase service's answer.
        com.google.android.gms.tasks.Tasks.await(i.deleteToken())
    }
}
