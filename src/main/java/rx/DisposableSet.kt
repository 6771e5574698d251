package rx

import io.reactivex.disposables.Disposable

/**
 * The subscriptions of one view; [clear] disposes of them all and empties the set.
 */
class DisposableSet(initialCapacity: Int) {
    private val disposables = ArrayList<Disposable>(initialCapacity)

    fun add(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun clear() {
        disposables.forEach { it.dispose() }
        disposables.clear()
    }
}
