package app.network

import io.reactivex.Single

/**
 * The network-backed [source] as the repositories hand it on: its value and its errors (a refused
 * request's HttpException included) pass through unchanged, and it runs on the scheduler the caller
 * picks.
 */
fun <T : Any> wrapSingle(source: Single<T>): Single<T> = source
