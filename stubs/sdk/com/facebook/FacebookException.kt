package com.facebook

open class FacebookException(message: String?) : RuntimeException(message)
