/*
 * Receives a Boolean checked state and copies it into the agreementAccepted field of both the
 * adapter and the view model, so the two hold the same value.
 */
package app.fare;

import app.functions.ValueCallback;

import by.syvetia.railwayclient.presentation.passengersdata.PassengersDataFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CheckedConsumer implements ValueCallback {
    public final PassengerDataAdapter accept;
    public final PassengersDataViewModel onGlobalInit;

    @Override
    public final void accept(Object object) {
        PassengerDataAdapter adapter = this.accept;
        PassengersDataViewModel viewModel = this.onGlobalInit;
        Boolean isChecked = (Boolean) object;
        PassengersDataFragment.Companion companion = PassengersDataFragment.Companion;
        Intrinsics.checkNotNullParameter(adapter, "$passengersDataAdapter");
        Intrinsics.checkNotNullParameter(viewModel, "$passengersDataViewModel");
        // A null emission fails this check, so neither the adapter nor the view model is set to
        // null.
        Intrinsics.checkNotNullExpressionValue(isChecked, "isChecked");
        adapter.agreementAccepted = isChecked;
        viewModel.agreementAccepted = isChecked;
    }

    public CheckedConsumer(PassengerDataAdapter passengerDataAdapter, PassengersDataViewModel passengersDataViewModel) {
        this.accept = passengerDataAdapter;
        this.onGlobalInit = passengersDataViewModel;
    }
}
