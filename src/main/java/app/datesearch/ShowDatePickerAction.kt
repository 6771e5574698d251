/*
 * Opens an Android DatePickerDialog for one direction of the search, limiting the selectable days
 * to a window of numberOfTimetableDays days. The window starts today for the first two directions
 * and on the passed date for the third. The time of day is cleared so both bounds fall on
 * midnight. The chosen day reaches SearchViewModel.onDateSelected with the same direction through
 * DatePickerDateSetListener and OnDateSelectedReference.
 */
package app.datesearch

import android.app.DatePickerDialog
import android.content.Context
import by.syvetia.railwayclient.domain.model.Date
import by.syvetia.railwayclient.presentation.obrorel.Direction
import startup.InitializationException
import java.util.Calendar
import kotlin.jvm.internal.Lambda

class ShowDatePickerAction(
    val viewModel: SearchViewModel,
    val direction: Direction,
    val context: Context
) : Lambda<Unit>(1), (Date) -> Unit {

    override fun invoke(date: Date) {
        // The selectable range starts today, or on the given date for the way back,
        // and spans the number of timetable days.
        val timeInMillis: Long
        val startCalendar = Calendar.getInstance()
        val ordinal = direction.ordinal
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    val backCalendar = Calendar.getInstance()
                    // Date.month is passed unchanged here and to the dialog below, so both read it
                    // with the same month numbering. The hour set here is zeroed a few lines
                    // later.
                    backCalendar.set(date.year, date.month, date.dayOfMonth, 1, 0, 0)
                    timeInMillis = backCalendar.timeInMillis
                } else {
                    // Any direction beyond the third ordinal has no start rule and throws.
                    throw InitializationException()
                }
            } else {
                timeInMillis = System.currentTimeMillis()
            }
        } else {
            timeInMillis = System.currentTimeMillis()
        }
        startCalendar.timeInMillis = timeInMillis
        // Fields 11 to 14 are hour of day, minute, second and millisecond; zeroing them moves the
        // start to midnight of its day.
        startCalendar.set(11, 0)
        startCalendar.set(12, 0)
        startCalendar.set(13, 0)
        startCalendar.set(14, 0)
        val endCalendar = Calendar.getInstance()
        endCalendar.time = startCalendar.time
        // Field 6 is the day of the year. With 30 timetable days and a start of 1 March, the end
        // is 30 March, so 30 days are selectable counting both ends.
        endCalendar.add(6, viewModel.getNumberOfTimetableDaysUseCase.stationParams.numberOfTimetableDays() - 1)
        // The given date is also the day the dialog opens on.
        val datePickerParams = DatePickerParams(date, startCalendar.timeInMillis, endCalendar.timeInMillis, direction)
        val datePickerDialog = DatePickerDialog(
            context,
            DatePickerDateSetListener(OnDateSelectedReference(viewModel), datePickerParams),
            datePickerParams.date.year,
            datePickerParams.date.month,
            datePickerParams.date.dayOfMonth
        )
        val datePicker = datePickerDialog.datePicker
        datePicker.minDate = datePickerParams.minDate
        datePicker.maxDate = datePickerParams.maxDate
        datePickerDialog.show()
    }
}
