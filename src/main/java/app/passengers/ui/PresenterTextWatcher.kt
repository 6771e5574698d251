/*
 * Pushes each edit of the watched field to presenter.updateLastNameState from onTextChanged,
 * passing the full current text. The before and after callbacks are left empty.
 */
package app.passengers.ui

import android.text.Editable
import android.text.TextWatcher
import viewmodel.AddEditPassengerViewModel as PassengerEditViewModel

class PresenterTextWatcher(private val presenter: PassengerEditViewModel) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        presenter.updateLastNameState(s.toString())
    }
}
