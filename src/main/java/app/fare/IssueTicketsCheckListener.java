/*
 * Forwards each check change of a compound button to a state subject as a Boolean and ignores
 * which button fired; the subject is fixed at construction.
 */
package app.fare;

import android.widget.CompoundButton;

import subjects.StateSubject;

import kotlin.jvm.internal.Intrinsics;

public final class IssueTicketsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final StateSubject onGlobalLayout;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean bl) {
        StateSubject stateSubject = this.onGlobalLayout;
        // A null subject throws here, before any value is emitted.
        Intrinsics.checkNotNullParameter(stateSubject, "$issueTicketsForOnePassengerStateSubject");
        stateSubject.onNext(bl);
    }

    public IssueTicketsCheckListener(StateSubject stateSubject) {
        this.onGlobalLayout = stateSubject;
    }
}
