/*
 * Autocomplete field that capitalizes words and opens its suggestion dropdown on each click.
 */
package by.syvetia.railwayclient.presentation.views

import android.content.Context
import android.text.InputType
import android.util.AttributeSet

import by.rw.client.R

import androidx.appcompat.widget.AppCompatAutoCompleteTextView

class OnlineBoardTextView(context: Context, attrs: AttributeSet?) : AppCompatAutoCompleteTextView(context, attrs) {

    init {
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
        setDropDownBackgroundResource(R.drawable.background_input_white)
        setOnClickListener { showDropDown() }
    }

    /**
     * Returning true lets filtering run at any text length, including an empty field, so a click
     * can open the dropdown before typing.
     */
    override fun enoughToFilter(): Boolean {
        return true
    }
    companion object{
        const val DEFAULT_VALUE: Int =0
    }
}
