package com.facebook

/**
 * Stand-in for the Facebook SDK's FacebookRequestError (the SDK is not served here): the error of a
 * failed Graph request, with the exception that describes it.
 */
class FacebookRequestError(val exception: FacebookException?)
