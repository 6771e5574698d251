package app.datesearch

import android.app.DatePickerDialog
import android.widget.DatePicker
import by.syvetia.railwayclient.domain.model.Date
import by.syvetia.railwayclient.presentation.obrorel.Direction
import java.util.Calendar

/** What a search date picker opens on: its date, the selectable range (millis) and the direction it sets. */
data class DatePickerParams(
    val date: Date,
    val minDate: Long,
    val maxDate: Long,
    val direction: Direction
)

/** Hands the picked day (zero-based month, as [Date] keeps it) to [onDateSelected] for the picker's direction. */
class DatePickerDateSetListener(
    val onDateSelected: (Date, Direction) -> Any?,
    val params: DatePickerParams
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        calendar.set(year, month, dayOfMonth)
        onDateSelected(Date(year, month, dayOfMonth, calendar.get(Calendar.DAY_OF_WEEK)), params.direction)
    }
}
