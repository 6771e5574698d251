/*
 * Keeps the scheme seat-selection fragment in step with two LiveData streams. Kind 0 receives the
 * passenger count and rewrites the select-seats prompt; any other kind receives the selected
 * compartment Gender and shows or hides the compartment type chooser. Both branches only write to
 * views reached through the fragment's binding.
 */
package seatselection;

import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.codes.Gender;
import app.events.config.ResourceUtils;
import by.syvetia.railwayclient.presentation.seatselection.SchemeSeatsSelectionFragment;
import by.rw.client.R;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import views.ViewUtils;

public final class SchemeSeatsObserver implements androidx.lifecycle.Observer {
    public final int kind;
    public final SchemeSeatsSelectionFragment fragment;

    public SchemeSeatsObserver(SchemeSeatsSelectionFragment schemeSeatsSelectionFragment, int i) {
        this.kind = i;
        this.fragment = schemeSeatsSelectionFragment;
    }

    @Override // androidx.lifecycle.a0
    public final void onChanged(Object obj) {
        int i = this.kind;
        boolean z = true;
        switch (i) {
            case 0:
                SchemeSeatsSelectionFragment schemeSeatsSelectionFragment = this.fragment;
                Integer num = (Integer) obj;
                SchemeSeatsSelectionFragment.Companion companion = SchemeSeatsSelectionFragment.Companion;
                Intrinsics.checkNotNullParameter(schemeSeatsSelectionFragment, "this$0");
                // A null passenger count throws here before any text is built.
                Intrinsics.checkNotNullExpressionValue(num, "numberOfPassengers");
                String seatsText = ResourceUtils.getQuantityString(R.plurals.seats, num, num);
                TextView textView = schemeSeatsSelectionFragment.getBinding().selectSeatsText;
                // Joins the select string and the seats plural with one space; for 2 passengers
                // this gives the select text, a space, then the seats plural chosen for 2 with 2
                // filled in.
                String format = String.format("%s %s", Arrays.copyOf(new Object[]{schemeSeatsSelectionFragment.getString(R.string.select), seatsText}, 2));
                Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                textView.setText(format);
                return;
            default:
                SchemeSeatsSelectionFragment schemeSeatsSelectionFragment2 = this.fragment;
                Gender gender = (Gender) obj;
                SchemeSeatsSelectionFragment.Companion companion2 = SchemeSeatsSelectionFragment.Companion;
                Intrinsics.checkNotNullParameter(schemeSeatsSelectionFragment2, "this$0");
                LinearLayout linearLayout = (LinearLayout) schemeSeatsSelectionFragment2.getBinding().layoutCompartmentTypeSelection.compartmentTypeSection;
                Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.layoutCompartmen\u2026on.compartmentTypeSection");
                // A null gender hides the compartment type section and leaves the radio selection
                // as it was; any non-null gender shows the section.
                if (gender == null) {
                    z = false;
                }
                ViewUtils.setVisible(linearLayout, z);
                if (gender != null) {
                    int i2 = gender.getCode();
                    RadioGroup radioGroup = (RadioGroup) schemeSeatsSelectionFragment2.getBinding().layoutCompartmentTypeSelection.compartmentTypeRG;
                    Intrinsics.checkNotNullExpressionValue(radioGroup, "binding.layoutCompartmen\u2026lection.compartmentTypeRG");
                    // The gender code is used directly as the radio button id, so every code must
                    // equal an id in this group; RadioGroup.check also fires any checked-change
                    // listener on the group when the selection changes.
                    radioGroup.check(i2);
                    return;
                }
                return;
        }
    }
}
