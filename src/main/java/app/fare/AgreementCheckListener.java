/*
 * Pushes each check change of a compound button into a state subject, then enables the binding's
 * first child button only when the constructor flag is true and the box is checked. The three
 * fields are fixed at construction and read on every callback.
 */
package app.fare;

import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatButton;

import app.binding.TripDateBinding;
import subjects.StateSubject;

import kotlin.jvm.internal.Intrinsics;

public final class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final StateSubject onGlobalLayout;
    public final TripDateBinding onPreDraw;
    public final boolean onPreDrawListener;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean bl) {
        StateSubject agreementStateSubject = this.onGlobalLayout;
        TripDateBinding binding = this.onPreDraw;
        boolean enabled = this.onPreDrawListener;
        // A null captured value throws here, before the subject emits or the button is touched.
        Intrinsics.checkNotNullParameter(agreementStateSubject, "$agreementStateSubject");
        Intrinsics.checkNotNullParameter(binding, "$this_with");
        agreementStateSubject.onNext(bl);
        // The button is enabled only when the flag is set and the box is checked
        ((AppCompatButton) binding.firstChild).setEnabled(enabled && bl);
    }

    public AgreementCheckListener(StateSubject stateSubject, TripDateBinding tripDateBinding, boolean bl) {
        this.onGlobalLayout = stateSubject;
        this.onPreDraw = tripDateBinding;
        this.onPreDrawListener = bl;
    }
}
