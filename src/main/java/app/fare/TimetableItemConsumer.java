/*
 * Takes a PassengerData event and uses FragmentUtils.withActivity to run a TimetableItemLambda
 * with the view model, that passenger data and the timetable item fixed at construction. Unlike
 * the kind 0 branch of TimetableConsumer, it leaves the no-activity case to withActivity instead
 * of checking getActivity itself.
 */
package app.fare;

import app.functions.ValueCallback;

import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem;
import by.syvetia.railwayclient.presentation.passengersdata.PassengersDataFragment;

import com.google.gson.internal.FragmentUtils;

import kotlin.jvm.internal.Intrinsics;

public final class TimetableItemConsumer implements ValueCallback {
    public final PassengersDataFragment fragment;
    public final PassengersDataViewModel viewModel;
    public final TimetableItem onGlobalInit;

    @Override
    public final void accept(Object object) {
        PassengersDataFragment fragment = this.fragment;
        PassengersDataViewModel viewModel = this.viewModel;
        TimetableItem timetableItem = this.onGlobalInit;
        // The passenger data is passed on as it is; a payload of the wrong type fails this cast
        // with ClassCastException before any null check runs.
        PassengerData passengerData = (PassengerData) object;
        PassengersDataFragment.Companion companion = PassengersDataFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(viewModel, "$passengersDataViewModel");
        Intrinsics.checkNotNullParameter(timetableItem, "$timetableItem");
        FragmentUtils.Companion.withActivity(fragment, new TimetableItemLambda(viewModel, passengerData, timetableItem));
    }

    public TimetableItemConsumer(PassengersDataFragment passengersDataFragment, PassengersDataViewModel passengersDataViewModel, TimetableItem timetableItem) {
        this.fragment = passengersDataFragment;
        this.viewModel = passengersDataViewModel;
        this.onGlobalInit = timetableItem;
    }
}
