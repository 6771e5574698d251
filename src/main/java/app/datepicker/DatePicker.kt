package app.datepicker

/**
 * The date helper that the search router carries (built by ComponentProvider kind 5); the search
 * screen opens its date pickers itself (ShowDatePickerAction), so it holds no state.
 */
class DatePicker
