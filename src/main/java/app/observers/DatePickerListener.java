/*
 * Takes the date chosen in a date picker dialog, builds it with DateUtils.createDate from year,
 * month and day, and stores it in the host view model's dateSelection live value.
 */
package app.observers;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import datetime.DateUtils;
import kotlin.jvm.internal.Intrinsics;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final RepeatOrderViewModel host;

    @Override
    public final void onDateSet(final DatePicker datePicker, final int year, final int month, final int dayOfMonth) {
        final RepeatOrderViewModel this$0 = this.host;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dateSelection.setValue(DateUtils.createDate(year, month, dayOfMonth));
    }

    public DatePickerListener(final RepeatOrderViewModel host) {
        this.host = host;
    }
}
