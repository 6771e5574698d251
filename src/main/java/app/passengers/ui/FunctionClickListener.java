/*
 * Click listener that passes the clicked view to a stored Kotlin function.
 */
package app.passengers.ui;

import android.view.View;

import by.syvetia.railwayclient.presentation.profile.passengers.AddEditPassengerActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionClickListener implements View.OnClickListener {
    public final int mode;
    public final Function1 listener;

    @Override
    public final void onClick(View view) {
        // The two branches are identical, so mode never changes what a click does. The function is
        // null-checked and then called with the view.
        switch (mode) {
            case 0:
            {
                Function1 tmp0 = this.listener;
                AddEditPassengerActivity.IntentFactory companion = AddEditPassengerActivity.factory;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(view);
                return;
            }
            default:
            {
                Function1 tmp0 = this.listener;
                AddEditPassengerActivity.IntentFactory companion = AddEditPassengerActivity.factory;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(view);
                return;
            }
        }
    }

    public FunctionClickListener(final Function1 function, int mode) {
        super();
        this.mode = mode;
        this.listener = function;
    }
}
