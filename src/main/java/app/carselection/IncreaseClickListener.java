/*
 * Asks the owner to raise the count for one passenger type: onClick passes passengerType to
 * onIncreaseValue only when enabled was true at construction, so a disabled button ignores clicks.
 */
package app.carselection;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class IncreaseClickListener implements View.OnClickListener {
    /**
     * Fixed at construction and never re-read from the view, so a changed state needs a new
     * listener.
     */
    public final boolean enabled;
    public final Function1 onIncreaseValue;
    public final PassengerType passengerType;

    public IncreaseClickListener(boolean enabled, Function1 onIncreaseValue, PassengerType passengerType) {
        this.enabled = enabled;
        this.onIncreaseValue = onIncreaseValue;
        this.passengerType = passengerType;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean enabled = this.enabled;
        Function1 onIncreaseValue = this.onIncreaseValue;
        PassengerType passengerType = this.passengerType;
        if (enabled) {
            onIncreaseValue.invoke(passengerType);
        }
    }
}
