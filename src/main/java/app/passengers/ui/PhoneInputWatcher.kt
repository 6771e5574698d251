/*
 * Forwards every text change, as a string, to presenter.updateFirstNameState from onTextChanged,
 * so the presenter sees each keystroke. The before and after callbacks do nothing.
 */
package app.passengers.ui

import android.text.Editable
import android.text.TextWatcher
import viewmodel.AddEditPassengerViewModel as PassengerEditViewModel

class PhoneInputWatcher(private val presenter: PassengerEditViewModel) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        presenter.updateFirstNameState(s.toString())
    }
}
