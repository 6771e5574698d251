/*
 * Consumes one of two events chosen by kind, and onGlobalInit and render are cast to different
 * types in each branch. Kind 0 takes a PassengerData and, when the fragment has an activity,
 * observes the view model's countries-by-code LiveData once through observeOnce with a
 * ShowLoginOrContinue built from the timetable item, activity and passenger number. Without an
 * activity it only logs. Any other kind takes a Boolean for issuing tickets for one passenger,
 * stores it on the adapter and passes it to the view model with the passenger-counts map.
 */
package app.fare;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.functions.ValueCallback;
import app.livedata.LiveDataExtensionsKt;
import app.logging.Logger;

import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem;
import by.syvetia.railwayclient.presentation.passengersdata.PassengersDataFragment;

import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class TimetableConsumer implements ValueCallback {
    public final int kind;
    /**
     * A PassengersDataFragment for kind 0, a PassengerDataAdapter otherwise.
     */
    public final Object onGlobalInit;
    public final PassengersDataViewModel viewModel;
    /**
     * A TimetableItem for kind 0, a map of passenger counts by type otherwise.
     */
    public final Object render;

    public TimetableConsumer(Object object, PassengersDataViewModel passengersDataViewModel, Object object2, int kind) {
        this.kind = kind;
        this.onGlobalInit = object;
        this.viewModel = passengersDataViewModel;
        this.render = object2;
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            case 0:
                {
                    Fragment fragment = (PassengersDataFragment) this.onGlobalInit;
                    PassengersDataViewModel viewModel = this.viewModel;
                    TimetableItem timetableItem = (TimetableItem) this.render;
                    PassengerData passengerData = (PassengerData) object;
                    PassengersDataFragment.Companion companion = PassengersDataFragment.Companion;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(viewModel, "$passengersDataViewModel");
                    Intrinsics.checkNotNullParameter(timetableItem, "$timetableItem");
                    FragmentActivity activity = fragment.getActivity();
                    Unit unit;
                    if (activity == null) {
                        unit = null;
                    } else {
                        // The passenger number is read from this event and handed on as a plain
                        // int, together with the activity found above.
                        int index = passengerData.getPassengerNumber();
                        Objects.requireNonNull(viewModel);
                        // ShowLoginOrContinue receives the activity captured here, not one looked
                        // up again when the countries value arrives.
                        LiveDataExtensionsKt.observeOnce(viewModel.getCountriesByCode(), new ShowLoginOrContinue(viewModel, timetableItem, activity, index));
                        unit = Unit.INSTANCE;
                    }
                    if (unit == null) {
                        Logger.log(fragment, "No activity created for this Fragment");
                    }
                    return;
                }
            default:
                {
                    PassengerDataAdapter adapter = (PassengerDataAdapter) this.onGlobalInit;
                    PassengersDataViewModel viewModel = this.viewModel;
                    Map numberOfPassengersByType = (Map) this.render;
                    Boolean isChecked = (Boolean) object;
                    PassengersDataFragment.Companion companion = PassengersDataFragment.Companion;
                    Intrinsics.checkNotNullParameter(adapter, "$passengersDataAdapter");
                    Intrinsics.checkNotNullParameter(viewModel, "$passengersDataViewModel");
                    Intrinsics.checkNotNullParameter(numberOfPassengersByType, "$numberOfPassengersByType");
                    Intrinsics.checkNotNullExpressionValue(isChecked, "isChecked");
                    adapter.issueTicketsForOnePassenger = isChecked;
                    // setBusy is called before setPassengers, and both take the same flag; the
                    // counts map captured at construction is passed along unchanged.
                    viewModel.setBusy(isChecked);
                    viewModel.setPassengers(isChecked, numberOfPassengersByType);
                    return;
                }
        }
    }
}
