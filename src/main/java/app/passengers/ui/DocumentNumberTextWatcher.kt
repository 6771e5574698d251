/*
 * Strips disallowed characters from the document number field after each edit, and the other
 * watcher callbacks do nothing. The field is rewritten only when SnackbarUtils.hasText accepts the
 * text and some character fails the pattern.
 */
package app.passengers.ui

import android.text.Editable
import android.text.TextWatcher
import app.binding.RegistrationFormBinding
import viewmodel.AddEditPassengerViewModel as PassengerEditViewModel
import app.snackbar.SnackbarUtils
import java.util.regex.Pattern

class DocumentNumberTextWatcher(private val presenter: PassengerEditViewModel, private val binding: RegistrationFormBinding) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        if (SnackbarUtils.hasText(s.toString())) {
            presenter.apply {
                // keep only letters, digits, hyphens and spaces in the document number
                if (s.toString().any {

                            // Tests one character at a time, and any miss triggers the rewrite.
                            !Pattern.compile("[а-яА-Яa-zA-Z0-9- ]").matcher(it.toString()).find()
                        }) {
                    with(binding.passengerDocumentNumber) {
                        // setText fires this watcher again, but the cleaned text has no misses, so
                        // it stops there; for example, "AB#12" becomes "AB12".
                        setText(text.fold(StringBuilder()) { acc, c ->
                            if (Pattern.compile("[а-яА-Яa-zA-Z0-9- ]").matcher(c.toString()).find()) acc.append(c)
                            acc
                        })
                        // Moves the cursor to the end of the cleaned text.
                        setSelection(text.toString().length)
                    }
                }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
