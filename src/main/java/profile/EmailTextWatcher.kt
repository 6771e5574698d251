/*
 * Forwards each change in the email field to the profile view model, which validates it; the other
 * two callbacks do nothing.
 */
package profile

import android.text.Editable
import android.text.TextWatcher

// Класс, отвечающий за смену электронной почты
class EmailTextWatcher(private val viewModel: ProfileViewModel) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    /**
     * Gets the field's whole current text, so validation runs on the full value; a null s turns
     * into the text "null".
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        viewModel.onEmailChanged(s.toString())
    }

    override fun afterTextChanged(p0: Editable?) = Unit
}
