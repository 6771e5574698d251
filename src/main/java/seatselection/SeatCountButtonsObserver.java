/*
 * Enables or disables the minus and plus seat-count buttons from a Pair of Booleans emitted by
 * LiveData. Each flag sets its button's activated look and swaps its click listener, so an
 * inactive button also ignores taps.
 */
package seatselection;

import android.widget.ImageButton;

import app.carlist.DialogActionClickListener;
import app.carlist.ViewActionClickListener;
import by.syvetia.railwayclient.presentation.seatselection.ParametersSeatsSelectionFragment;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

public final class SeatCountButtonsObserver implements androidx.lifecycle.Observer {
    public final ImageButton buttonMinus;
    public final ImageButton buttonPlus;
    public final ParametersSeatsSelectionFragment fragment;

    public SeatCountButtonsObserver(ImageButton imageButton, ImageButton imageButton2, ParametersSeatsSelectionFragment parametersSeatsSelectionFragment) {
        this.buttonMinus = imageButton;
        this.buttonPlus = imageButton2;
        this.fragment = parametersSeatsSelectionFragment;
    }

    @Override // androidx.lifecycle.a0
    public final void onChanged(Object obj) {
        ImageButton imageButton = this.buttonMinus;
        ImageButton imageButton2 = this.buttonPlus;
        ParametersSeatsSelectionFragment parametersSeatsSelectionFragment = this.fragment;
        Pair pair = (Pair) obj;
        ParametersSeatsSelectionFragment.Companion companion = ParametersSeatsSelectionFragment.Companion;
        Intrinsics.checkNotNullParameter(imageButton, "$buttonMinus");
        Intrinsics.checkNotNullParameter(imageButton2, "$buttonPlus");
        Intrinsics.checkNotNullParameter(parametersSeatsSelectionFragment, "this$0");
        // The pair is read crosswise: first controls the plus button and second the minus button,
        // so Pair(true, false) leaves plus active and clickable while minus is inactive with no
        // listener.
        boolean booleanValue = ((Boolean) pair.getFirst()).booleanValue();
        boolean booleanValue2 = ((Boolean) pair.getSecond()).booleanValue();
        imageButton.setActivated(booleanValue2);
        imageButton2.setActivated(booleanValue);
        if (booleanValue2) {
            // A new listener object is created on every emission and replaces the previous one;
            // clearing it with null below is what stops taps, since setActivated alone only
            // changes state.
            imageButton.setOnClickListener(new ViewActionClickListener(parametersSeatsSelectionFragment, 12));
        } else {
            imageButton.setOnClickListener(null);
        }
        if (booleanValue) {
            imageButton2.setOnClickListener(new DialogActionClickListener(parametersSeatsSelectionFragment, 3));
        } else {
            imageButton2.setOnClickListener(null);
        }
    }
}
