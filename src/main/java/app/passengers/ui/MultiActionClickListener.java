/*
 * Click listener whose three untyped fields are read by kind. They serve as a language dialog's
 * confirm action, an orders-state dialog's action, or a passenger-count reset. The constructor
 * only stores them, so the caller must pass objects of the types the chosen branch casts to, or
 * the click fails with a ClassCastException.
 */
package app.passengers.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.orders.OrdersStateListener;
import app.uorder.UOrderArguments;
import app.passengers2.PassengersViewModel;

import by.syvetia.railwayclient.domain.model.entities.timetable.Tariff;
import by.syvetia.railwayclient.presentation.profile.passengers.BaseLanguageDialog;
import by.syvetia.railwayclient.presentation.upassengersdata.dialogs.BaseOrdersStateDialog;
import by.syvetia.railwayclient.presentation.upassengersdata.upassengers.UNumberOfPassengersFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // Passes the arguments read from the bundle, with a false flag, to the callback,
                // and dismisses the dialog only after that.
                ResultCallback languageListener = (ResultCallback) first;
                BaseLanguageDialog languageDialog = (BaseLanguageDialog) second;
                Bundle bundle = (Bundle) third;

                Intrinsics.checkNotNullParameter(languageListener, "$languageListener");
                Intrinsics.checkNotNullParameter(languageDialog, "this$0");
                Intrinsics.checkNotNullParameter(bundle, "$args");
                languageListener.onResult(false, languageDialog.readArguments(bundle));
                languageDialog.dismiss();
                break;
            }
            case 1: {
                // The listener handles the activity before this dialog is dismissed.
                OrdersStateListener ordersStateListener = (OrdersStateListener) first;
                FragmentActivity activity = (FragmentActivity) second;
                BaseOrdersStateDialog bindingDialog = (BaseOrdersStateDialog) third;

                Intrinsics.checkNotNullParameter(ordersStateListener, "$ordersStateListener");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(bindingDialog, "this$0");
                ordersStateListener.handle(activity);
                bindingDialog.dismiss();
                break;
            }
            default: {
                // Every kind other than 0 and 1 lands here. It only asks the view model to reset
                // the passenger count for these order arguments and tariff, and it dismisses no
                // dialog.
                PassengersViewModel passengersViewModel = (PassengersViewModel) first;
                UOrderArguments uBundler = (UOrderArguments) second;
                Tariff tariff = (Tariff) third;

                UNumberOfPassengersFragment.Companion companion = UNumberOfPassengersFragment.Companion;
                Intrinsics.checkNotNullParameter(passengersViewModel, "$uPassengersDataViewModel");
                Intrinsics.checkNotNullParameter(uBundler, "$uBundler");
                Intrinsics.checkNotNullParameter(tariff, "$tariff");
                passengersViewModel.resetNumberOfPassengers(uBundler, tariff);
                break;
            }
        }
    }

    /**
     * Kind is the last argument, though it is the first field.
     */
    public MultiActionClickListener(Object first, Object second, Object third, int kind) {
        super();
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
