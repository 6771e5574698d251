package app.timetable.unnumbered

import android.view.View
import app.counterstate.PassengerIncrementState
import app.message.Message
import app.passengers3.PassengerType

/**
 * The minus button of a passenger type's counter: lowers the count of [type] while [state] allows
 * it, else hands the reason to [onDisabledItemClick].
 */
class PassengerDecrementListener(
    private val state: PassengerIncrementState,
    private val onDecreaseValue: (PassengerType) -> Unit,
    private val type: PassengerType,
    private val onDisabledItemClick: (Message) -> Unit
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (state) {
            is PassengerIncrementState.Increment -> onDecreaseValue(type)
            is PassengerIncrementState.DisabledItem -> onDisabledItemClick(state.reason)
        }
    }
}
