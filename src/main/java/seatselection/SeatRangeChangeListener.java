/*
 * Forwards RangeBar pin moves to the fragment's seat-selection view model as a seat range. When
 * clearOnChange is set, every move resets the range to 0 and 0 instead of passing the pins on.
 */
package seatselection;

import by.syvetia.railwayclient.presentation.seatselection.ParametersSeatsSelectionFragment;

import com.appyvet.materialrangebar.RangeBar;

import kotlin.jvm.internal.Intrinsics;

public final class SeatRangeChangeListener implements RangeBar.OnRangeBarChangeListener {
    public final boolean clearOnChange;
    public final ParametersSeatsSelectionFragment fragment;

    public SeatRangeChangeListener(boolean z, ParametersSeatsSelectionFragment parametersSeatsSelectionFragment) {
        this.clearOnChange = z;
        this.fragment = parametersSeatsSelectionFragment;
    }

    /**
     * i and i2 are the left and right pin indices, passed on unchanged in the else branch; pins at
     * 3 and 7 give updateSeatRange(3, 7).
     */
    public final void onRangeChangeListener(RangeBar rangeBar, int i, int i2, String str, String str2) {
        boolean z = this.clearOnChange;
        ParametersSeatsSelectionFragment parametersSeatsSelectionFragment = this.fragment;
        ParametersSeatsSelectionFragment.Companion companion = ParametersSeatsSelectionFragment.Companion;
        Intrinsics.checkNotNullParameter(parametersSeatsSelectionFragment, "this$0");
        // The view model is read from the fragment on every call, so it must be assigned before
        // the first pin move; while it is null the intrinsic call always throws.
        if (z) {
            ParametersSeatsSelectionViewModel parametersSeatsSelectionViewModel = parametersSeatsSelectionFragment.viewModel;
            if (parametersSeatsSelectionViewModel != null) {
                parametersSeatsSelectionViewModel.updateSeatRange(0, 0);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        } else {
            ParametersSeatsSelectionViewModel parametersSeatsSelectionViewModel2 = parametersSeatsSelectionFragment.viewModel;
            if (parametersSeatsSelectionViewModel2 != null) {
                parametersSeatsSelectionViewModel2.updateSeatRange(i, i2);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        }
    }
}
