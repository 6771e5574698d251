/*
 * Turns a checked radio button id into a compartment Gender and hands it to a seat-selection view
 * model. Kind 0 expects a ParametersSeatsSelectionFragment as target and reads its view model at
 * selection time; any other kind expects the SeatsSelectionViewModel itself. A target of the wrong
 * type throws ClassCastException.
 */
package seatselection;

import android.widget.RadioGroup;

import app.codes.Gender;
import by.syvetia.railwayclient.presentation.seatselection.ParametersSeatsSelectionFragment;
import by.syvetia.railwayclient.presentation.seatselection.SchemeSeatsSelectionFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SeatTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public SeatTypeCheckedListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (this.kind) {
            case 0:
                ParametersSeatsSelectionFragment parametersSeatsSelectionFragment = (ParametersSeatsSelectionFragment) this.target;
                ParametersSeatsSelectionFragment.Companion companion = ParametersSeatsSelectionFragment.Companion;
                Intrinsics.checkNotNullParameter(parametersSeatsSelectionFragment, "this$0");
                ParametersSeatsSelectionViewModel parametersSeatsSelectionViewModel = parametersSeatsSelectionFragment.viewModel;
                if (parametersSeatsSelectionViewModel != null) {
                    // The checked id is mapped back to a Gender with fromCode, the reverse of
                    // SchemeSeatsObserver using the code as the radio id; a null result throws on
                    // the next line.
                    Gender type = Gender.companion.fromCode(i);
                    Intrinsics.checkNotNullParameter(type, "type");
                    parametersSeatsSelectionViewModel.onCompartmentTypeSelected(type);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            default:
                SeatsSelectionViewModel seatsSelectionViewModel = (SeatsSelectionViewModel) this.target;
                SchemeSeatsSelectionFragment.Companion companion2 = SchemeSeatsSelectionFragment.Companion;
                Intrinsics.checkNotNullParameter(seatsSelectionViewModel, "$viewModel");
                // The view model was captured at construction, so no lookup through the fragment
                // happens here.
                seatsSelectionViewModel.onCompartmentTypeSelected(Gender.companion.fromCode(i));
                return;
        }
    }
}
