package app.utils

/** Marks a branch the app does not support yet: always throws [NotImplementedError]. */
fun notImplemented(): Nothing = throw NotImplementedError()
