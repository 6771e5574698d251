/*
 * Function object that writes any given text onto the one button it wraps.
 */
package seatselection

import androidx.appcompat.widget.AppCompatButton

class ButtonTextSetter(
    private val button: AppCompatButton
) : (CharSequence) -> Unit {

    override fun invoke(text: CharSequence) {
        button.setText(text)
    }
}
