/*
 * Asks the owner to lower the count for one passenger type: onClick passes passengerType to
 * onDecreaseValue only when enabled was true at construction, so a disabled button ignores clicks.
 */
package app.carselection;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class DecreaseClickListener implements View.OnClickListener {
    /**
     * Fixed at construction and never re-read from the view, so a changed state needs a new
     * listener.
     */
    public final boolean enabled;
    public final Function1 onDecreaseValue;
    public final PassengerType passengerType;

    public DecreaseClickListener(boolean enabled, Function1 onDecreaseValue, PassengerType passengerType) {
        this.enabled = enabled;
        this.onDecreaseValue = onDecreaseValue;
        this.passengerType = passengerType;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean enabled = this.enabled;
        Function1 onDecreaseValue = this.onDecreaseValue;
        PassengerType passengerType = this.passengerType;
        if (enabled) {
            onDecreaseValue.invoke(passengerType);
        }
    }
}
