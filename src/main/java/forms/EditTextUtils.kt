package forms

import android.widget.EditText

object EditTextUtils {
    /** True when the field holds no text or only blanks. */
    fun isEmpty(editText: EditText): Boolean = editText.text.toString().isBlank()
}
