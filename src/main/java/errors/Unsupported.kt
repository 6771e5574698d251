package errors

/** Marks a branch the screen does not support: always throws UnsupportedOperationException. */
fun unsupported(): Nothing = throw UnsupportedOperationException("Not supported")
