/*
 * Handles a Unit event by running a PreOrderDialogLambda through FragmentUtils.withFragmentManager
 * on the captured fragment. The lambda is built from the captured view model, car selection data
 * and argument bundle. The event payload carries nothing; all the work depends on the four values
 * captured at construction.
 */
package app.fare;

import android.os.Bundle;

import app.functions.ValueCallback;
import app.selvodor.CarSelectionData;

import by.syvetia.railwayclient.presentation.passengersdata.PassengersDataFragment;

import com.google.gson.internal.FragmentUtils;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class BundlerConsumer implements ValueCallback {
    public final PassengersDataFragment fragment;
    public final PassengersDataViewModel viewModel;
    public final CarSelectionData onGlobalInit;
    public final Bundle args;

    @Override
    public final void accept(Object object) {
        PassengersDataFragment fragment = this.fragment;
        PassengersDataViewModel viewModel = this.viewModel;
        CarSelectionData carSelectionData = this.onGlobalInit;
        Bundle args = this.args;
        // The cast throws ClassCastException if the emitted value is not Unit, so only Unit
        // emissions reach the dialog step.
        Unit unit = (Unit) object;
        PassengersDataFragment.Companion companion = PassengersDataFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(viewModel, "$passengersDataViewModel");
        Intrinsics.checkNotNullParameter(carSelectionData, "$bundler");
        Intrinsics.checkNotNullParameter(args, "$args");
        // What happens when the fragment has no manager is left to withFragmentManager; nothing
        // here checks for it.
        FragmentUtils.Companion.withFragmentManager(fragment, new PreOrderDialogLambda(viewModel, carSelectionData, args));
    }

    public BundlerConsumer(PassengersDataFragment passengersDataFragment, PassengersDataViewModel passengersDataViewModel, CarSelectionData carSelectionData, Bundle bundle) {
        this.fragment = passengersDataFragment;
        this.viewModel = passengersDataViewModel;
        this.onGlobalInit = carSelectionData;
        this.args = bundle;
    }
}
