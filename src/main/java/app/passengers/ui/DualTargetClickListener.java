/*
 * Click listener that passes the clicked view to a stored Kotlin function.
 */
package app.passengers.ui;

import android.view.View;

import by.syvetia.railwayclient.presentation.profile.passengers.AddEditPassengerActivity;
import by.syvetia.railwayclient.presentation.search.routeselection.RouteSelectionFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DualTargetClickListener implements View.OnClickListener {
    public final int mode;
    public final Function1 listener;

    @Override
    public final void onClick(View view) {
        // Both branches null-check the function and call it with the view. Mode 0 first reads the
        // AddEditPassengerActivity factory, and every other mode reads the RouteSelectionFragment
        // companion. Reading either static field initializes that class before the call.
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
                RouteSelectionFragment.Companion companion = RouteSelectionFragment.Companion;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                tmp0.invoke(view);
                return;
            }
        }
    }

    public DualTargetClickListener(final Function1 function, int mode) {
        super();
        this.mode = mode;
        this.listener = function;
    }
}
