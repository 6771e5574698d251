package app.textinput

import android.widget.EditText

/** The field's text without leading and trailing blanks. */
fun EditText.textValue(): String = text.toString().trim()

/** The field's text without leading and trailing blanks; null when nothing is left. */
fun EditText.textValueOrNull(): String? = textValue().ifEmpty { null }

/** The field's text with every space taken out (document and phone numbers are typed with spaces). */
fun EditText.compactText(): String = text.toString().replace(" ", "")
