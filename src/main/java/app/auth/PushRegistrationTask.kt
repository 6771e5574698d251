/*
 * Base for push-token tasks, which keep the settings and the token source; subclasses implement
 * run, which may throw IOException.
 */
package app.auth

import android.content.Context
import app.mapping.DatabaseHolder
import java.io.IOException
import preferences.AppSettings

abstract class PushRegistrationTask(
    context: Context,
    val settings: AppSettings,
    val tokenSource: DatabaseHolder
) {

    @Throws(IOException::class)
    abstract fun run()
}
