package app.orders.details

import androidx.lifecycle.Observer
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * The taps of one kind in an order details list, as the details screen subscribes to them: a
 * consumer or an observer gets every tap's value.
 */
class ClickStream<T : Any>(private val source: Observable<T>) {

    fun listen(consumer: Consumer<in T>): Disposable = source.subscribe(consumer)

    fun listen(observer: Observer<in T>): Disposable = source.subscribe { observer.onChanged(it) }
}
