package app.disposables

/** RxJava's container of subscriptions, under the name the view models import. */
typealias CompositeDisposable = io.reactivex.disposables.CompositeDisposable
