/*
 * Forwards each text change of an edit field as a String into a PublishSubject; only onTextChanged
 * emits, skipping a null text, and a setText call counts as a change too.
 */
package app.fare

import android.text.Editable
import android.text.TextWatcher
import io.reactivex.subjects.PublishSubject

class PassengerTextWatcher(private val subject: PublishSubject<String>) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        s?.let { subject.onNext(it.toString()) }
    }
}
