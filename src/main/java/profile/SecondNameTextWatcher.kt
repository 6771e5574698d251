/*
 * Forwards each change in the surname field to the profile view model, which checks it with the
 * same rule as the first name.
 */
package profile

import android.text.Editable
import android.text.TextWatcher

// Класс, отвечающий за смену фамилии
class SecondNameTextWatcher(private val viewModel: ProfileViewModel): TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        viewModel.onSurnameChanged(s.toString())
    }

    override fun afterTextChanged(s: Editable?) = Unit
}
