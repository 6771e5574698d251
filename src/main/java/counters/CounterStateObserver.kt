package counters

import android.widget.ImageButton
import androidx.lifecycle.Observer
import app.carlist.DialogActionClickListener
import app.carlist.ViewActionClickListener
import by.syvetia.railwayclient.presentation.seatselection.ParametersSeatsSelectionFragment

/**
 * Follows the (increment, decrement) enabled pair of the top placement counter ([kind] 1, the only
 * one): minus moves a passenger from the top seats to the bottom ones, plus the other way. A
 * disabled button loses its listener as well as its activated look.
 */
internal class CounterStateObserver(
    private val buttonMinus: ImageButton,
    private val buttonPlus: ImageButton,
    private val fragment: ParametersSeatsSelectionFragment,
    private val kind: Int
) : Observer<Pair<Boolean, Boolean>> {
    override fun onChanged(value: Pair<Boolean, Boolean>) {
        val (incrementEnabled, decrementEnabled) = value
        buttonMinus.isActivated = decrementEnabled
        buttonPlus.isActivated = incrementEnabled
        buttonMinus.setOnClickListener(if (decrementEnabled) DialogActionClickListener(fragment, 3) else null)
        buttonPlus.setOnClickListener(if (incrementEnabled) ViewActionClickListener(fragment, 12) else null)
    }
}
