/*
 * Forwards each change in the name field to the profile view model, which validates it; the other
 * two callbacks do nothing.
 */
package profile

import android.text.Editable
import android.text.TextWatcher

// Класс, отвечающий за смену имени
class NameTextWatcher(private val viewModel: ProfileViewModel) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    /**
     * Gets the field's whole current text, so the check always sees the full name, not only the
     * typed characters.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        viewModel.onNameChanged(s.toString())
    }

    override fun afterTextChanged(p0: Editable?) = Unit
}
