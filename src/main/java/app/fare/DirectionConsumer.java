/*
 * Serves two callbacks chosen by kind: kind 0 takes an email String and any other kind takes a
 * BeddingNeeded value. Both branches write the same value into the adapter and the view model so
 * their state matches. For bedding, the direction is the map key and the needed flag is the value,
 * so a later event for the same direction replaces the earlier choice.
 */
package app.fare;

import app.fare.DirectionChoices;
import app.functions.ValueCallback;

import bedding.BeddingNeeded;

import carselection.Direction;

import by.syvetia.railwayclient.presentation.passengersdata.PassengersDataFragment;

import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class DirectionConsumer implements ValueCallback {
    /**
     * Selects the branch in accept: 0 handles email, and every other value handles bedding.
     */
    public final int kind;
    public final PassengerDataAdapter onGlobalInit;
    public final PassengersDataViewModel viewModel;

    public DirectionConsumer(PassengerDataAdapter passengerDataAdapter, PassengersDataViewModel passengersDataViewModel, int kind) {
        this.kind = kind;
        this.onGlobalInit = passengerDataAdapter;
        this.viewModel = passengersDataViewModel;
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            case 0:
                {
                    PassengerDataAdapter adapter = this.onGlobalInit;
                    PassengersDataViewModel viewModel = this.viewModel;
                    String email = (String) object;
                    PassengersDataFragment.Companion companion = PassengersDataFragment.Companion;
                    Intrinsics.checkNotNullParameter(adapter, "$passengersDataAdapter");
                    Intrinsics.checkNotNullParameter(viewModel, "$passengersDataViewModel");
                    // A null email fails here, before either copy is assigned.
                    Intrinsics.checkNotNullExpressionValue(email, "email");
                    adapter.email = email;
                    viewModel.email = email;
                    return;
                }
            default:
                {
                    PassengerDataAdapter adapter = this.onGlobalInit;
                    PassengersDataViewModel viewModel = this.viewModel;
                    BeddingNeeded beddingNeeded = (BeddingNeeded) object;
                    PassengersDataFragment.Companion companion = PassengersDataFragment.Companion;
                    Intrinsics.checkNotNullParameter(adapter, "$passengersDataAdapter");
                    Intrinsics.checkNotNullParameter(viewModel, "$passengersDataViewModel");
                    Direction direction = beddingNeeded.getDirection();
                    boolean needed = beddingNeeded.isBeddingNeeded();
                    // The direction must be non-null because it becomes the map key in both
                    // holders.
                    Intrinsics.checkNotNullParameter(direction, "direction");
                    DirectionChoices adapterCounts = adapter.directionCounts;
                    // Both DirectionChoices holders must already exist. A missing one throws
                    // NullPointerException, and if the adapter's holder is the missing one, the
                    // view model is left unchanged.
                    Objects.requireNonNull(adapterCounts);
                    ((Map) adapterCounts.values).put(direction, needed);
                    DirectionChoices viewModelCounts = viewModel.directionCounts;
                    Objects.requireNonNull(viewModelCounts);
                    ((Map) viewModelCounts.values).put(direction, needed);
                    return;
                }
        }
    }
}
