package app.message

import android.content.Context

/** A message to show the user, resolved to text against a context's resources. */
interface Message {
    fun resolve(context: Context): String
}
