package app.functions

import io.reactivex.functions.Consumer

/** A consumer of one emitted value of any type, as the passengers-data screen's subscriptions take it. */
interface ValueCallback : Consumer<Any?>
