package pickers

import android.widget.NumberPicker
import androidx.lifecycle.Observer

/** Moves [picker] to each selected value it observes. [kind] tells the call sites apart. */
class SelectionObserver(private val picker: NumberPicker, val kind: Int) : Observer<Int> {
    override fun onChanged(value: Int) {
        picker.value = value
    }
}
