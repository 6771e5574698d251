/*
 * Handles a Unit click event in one of two ways chosen by kind. Kind 0 opens the order-rules
 * destination through the view model's FragmentNavigator, and any other kind starts LoginActivity
 * with the argument 2. Both branches need the fragment to be attached to an activity; when
 * getActivity returns null they only log a message. The unit local works as a did-run marker: it
 * is set only after navigation happens, and a null value afterwards triggers the log.
 */
package app.fare;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.functions.ValueCallback;
import app.logging.Logger;
import app.navigation2.FragmentNavigator;

import by.syvetia.railwayclient.presentation.passengersdata.PassengersDataFragment;
import by.syvetia.railwayclient.presentation.signup.LoginActivity;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentNavigationConsumer implements ValueCallback {
    /**
     * 0 selects the order-rules path, and every other value selects the login path.
     */
    public final int kind;
    public final PassengersDataFragment fragment;
    public final PassengersDataViewModel viewModel;

    public FragmentNavigationConsumer(PassengersDataFragment passengersDataFragment, PassengersDataViewModel passengersDataViewModel, int kind) {
        this.kind = kind;
        this.fragment = passengersDataFragment;
        this.viewModel = passengersDataViewModel;
    }

    @Override
    public final void accept(Object object) {
        int kind = this.kind;
        // Declared outside the switch so both branches share one did-run marker; it stays null
        // when no activity is available.
        Unit unit = null;
        switch (kind) {
            case 0:
                {
                    Fragment fragment = this.fragment;
                    PassengersDataViewModel viewModel = this.viewModel;
                    Unit value = (Unit) object;
                    PassengersDataFragment.Companion companion = PassengersDataFragment.Companion;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(viewModel, "$passengersDataViewModel");
                    FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        Objects.requireNonNull(viewModel);
                        FragmentNavigator navigator = viewModel.getPassengersDataRouter();
                        // A null router throws here, before open is called and before unit is set,
                        // so the log line is not reached either.
                        Objects.requireNonNull(navigator);
                        navigator.open(activity, FragmentNavigator.Companion.getOrderRulesUriAccessor());
                        unit = Unit.INSTANCE;
                    }
                    if (unit == null) {
                        Logger.log(fragment, "No activity created for this Fragment");
                    }
                    return;
                }
            default:
                {
                    Fragment fragment = this.fragment;
                    PassengersDataViewModel viewModel = this.viewModel;
                    Unit value = (Unit) object;
                    PassengersDataFragment.Companion companion = PassengersDataFragment.Companion;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(viewModel, "$passengersDataViewModel");
                    FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        Objects.requireNonNull(viewModel);
                        // This branch only null-checks the router. The login screen is started
                        // through the LoginActivity companion, not through the router.
                        Objects.requireNonNull(viewModel.getPassengersDataRouter());
                        LoginActivity.Companion.start(activity, 2);
                        unit = Unit.INSTANCE;
                    }
                    if (unit == null) {
                        Logger.log(fragment, "No activity created for this Fragment");
                    }
                    return;
                }
        }
    }
}
