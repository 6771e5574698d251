/*
 * Date-set callback for the add/edit passenger screen: it stores the picked date in the activity
 * and shows it, formatted, in the birthday field.
 */
package app.passengers.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import by.syvetia.railwayclient.presentation.profile.passengers.AddEditPassengerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PassengerDateListener implements DatePickerDialog.OnDateSetListener {

    public final AddEditPassengerActivity activity;

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        AddEditPassengerActivity.IntentFactory companion = AddEditPassengerActivity.factory;
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        // Slots 0, 1 and 2 hold year, month and day. Month is the date picker's zero-based value,
        // 0 for January. All three are written before formatBirthDate runs, so the text shows the
        // new date.
        this.activity.birthDateParts.set(0, year);
        this.activity.birthDateParts.set(1, month);
        this.activity.birthDateParts.set(2, dayOfMonth);
        this.activity.getBinding2().passengerBirthday.setText(this.activity.formatBirthDate());
    }

    public PassengerDateListener(AddEditPassengerActivity addEditPassengerActivity) {
        this.activity = addEditPassengerActivity;
    }
}
