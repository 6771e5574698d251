/*
 * Passes each radio-group selection to one fixed SeatsSelectionViewModel as a compartment Gender,
 * the same work as the non-zero kind of SeatTypeCheckedListener.
 */
package seatselection;

import android.widget.RadioGroup;

import app.codes.Gender;
import by.syvetia.railwayclient.presentation.seatselection.ListSeatsSelectionFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final SeatsSelectionViewModel viewModel;

    public ViewModelCheckedListener(SeatsSelectionViewModel seatsSelectionViewModel) {
        this.viewModel = seatsSelectionViewModel;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        SeatsSelectionViewModel seatsSelectionViewModel = this.viewModel;
        ListSeatsSelectionFragment.Companion companion = ListSeatsSelectionFragment.Companion;
        Intrinsics.checkNotNullParameter(seatsSelectionViewModel, "$viewModel");
        // The checked radio button id is converted with Gender.companion.fromCode and forwarded
        // without a null check of the result.
        seatsSelectionViewModel.onCompartmentTypeSelected(Gender.companion.fromCode(i));
    }
}
