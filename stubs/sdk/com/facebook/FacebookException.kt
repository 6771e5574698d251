package com.facebook

open class FacebookException(message: String?) : RuntimeException(message) {
    /** Wraps another error, as the SDK's FacebookException(Throwable) does (its message is the cause's). */
    constructor(cause: Throwable?) : this(cause?.toString()) {
        if (cause != null) initCause(cause)
    }
}
