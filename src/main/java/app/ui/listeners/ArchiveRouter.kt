/*
 * Holds the date picker factory that ArchiveViewModel opens date dialogs through.
 */
package app.ui.listeners

import app.carselection.datepicker.DatePickerFactory

class ArchiveRouter(
    val datePicker: DatePickerFactory,
)
