/*
 * Builds a platform DatePickerDialog preset to a given date, optionally limits which dates can be
 * picked, shows it and returns it. Both overloads take the start date from the year, month and day
 * of a Calendar. The first overload turns both limits into day offsets through DateUtils.plusDays.
 * The second takes an absolute earliest Calendar and only the forward limit as a day count. The
 * returned dialog is already visible.
 */
package app.carselection.datepicker

import android.app.DatePickerDialog
import android.content.Context
import datetime.DateUtils
import java.util.Calendar

class DatePickerFactory {

    fun showDatePicker(
        context: Context,
        listener: DatePickerDialog.OnDateSetListener,
        selectedDate: Calendar,
        backColumnLimitDays: Int?,
        forwardColumnLimitDays: Int?): DatePickerDialog {

        val datePicker = DatePickerDialog(context, listener,
            selectedDate.get(Calendar.YEAR),
            selectedDate.get(Calendar.MONTH),
            selectedDate.get(Calendar.DAY_OF_MONTH))

        backColumnLimitDays?.let {
            // The back limit is negated before the call, so 30 becomes plusDays(-30) and 0 gives
            // the same instant as plusDays(0); null leaves the lower bound unset.
            datePicker.datePicker.minDate = DateUtils.plusDays(-it).timeInMillis
        }

        forwardColumnLimitDays?.let {
            datePicker.datePicker.maxDate = DateUtils.plusDays(it).timeInMillis
        }

        // The dialog is shown here, so callers never have to call show themselves.
        datePicker.show()

        return datePicker
    }

    /**
     * The same picker with an optional earliest date [minDate] (null: open) instead of a day
     * count; a null [listener] only shows the dates.
     */
    fun showDatePicker(
        context: Context,
        listener: DatePickerDialog.OnDateSetListener?,
        selectedDate: Calendar,
        minDate: Calendar?,
        forwardColumnLimitDays: Int?): DatePickerDialog {
        val datePicker = DatePickerDialog(context, listener,
            selectedDate.get(Calendar.YEAR),
            selectedDate.get(Calendar.MONTH),
            selectedDate.get(Calendar.DAY_OF_MONTH))
        // A null minDate leaves the lower bound open, unlike the day-count overload, which always
        // derives the bound from an offset.
        minDate?.let { datePicker.datePicker.minDate = it.timeInMillis }
        forwardColumnLimitDays?.let { datePicker.datePicker.maxDate = DateUtils.plusDays(it).timeInMillis }
        datePicker.show()
        return datePicker
    }
}
