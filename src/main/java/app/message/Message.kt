package app.message

import android.content.Context

/** A message to the user (e.g. why a passenger counter can't change), put in words for [resolve]'s context. */
interface Message {
    fun resolve(context: Context): String
}
