/*
 * Defines how an input becomes a launch Intent and a result becomes output. getSyncResult defaults
 * to null, meaning no answer without launching.
 */
package app.activityresult

import android.content.Context
import android.content.Intent

abstract class ActivityResultContract<I, O> {
    abstract fun createIntent(context: Context, input: I): Intent
    abstract fun parseResult(resultCode: Int, intent: Intent?): O
    class SyncResult<T>(val value: T)

    open fun getSyncResult(context: Context, input: I): SyncResult<O>? = null

}
