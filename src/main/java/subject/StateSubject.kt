package subject

import io.reactivex.subjects.PublishSubject

/** The stream of a ticket's state changes (bedding chosen per direction): a publish subject. */
typealias StateSubject<T> = PublishSubject<T>
