/*
 * Supplies the pin label text of a RangeBar from a list of seat labels, reading the pin's text as
 * a list index.
 */
package seatselection;

import by.syvetia.railwayclient.presentation.seatselection.ParametersSeatsSelectionFragment;

import com.appyvet.materialrangebar.RangeBar;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SeatLabelFormatter implements RangeBar.PinTextFormatter {
    public final List seats;
    public final boolean useFirstSeat;

    public SeatLabelFormatter(boolean z, List list) {
        this.useFirstSeat = z;
        this.seats = list;
    }

    @Override // com.appyvet.materialrangebar.RangeBar.f_2
    public final String getText(String str) {
        boolean z = this.useFirstSeat;
        List list = this.seats;
        ParametersSeatsSelectionFragment.Companion companion = ParametersSeatsSelectionFragment.Companion;
        Intrinsics.checkNotNullParameter(list, "$seats");
        // With useFirstSeat set, every pin shows the first label whatever its index; otherwise pin
        // text "2" shows list element 2, and non-numeric text or an index past the end throws.
        if (z) {
            return (String) list.get(0);
        }
        Intrinsics.checkNotNullExpressionValue(str, "index");
        return (String) list.get(Integer.parseInt(str));
    }
}
