package reminders

/** Sets the upcoming-trip reminder alarm: the countdown holder over the alarm helper. */
typealias AddUpcomingTripReminderUseCase = app.countdown.CountdownHolder

/** Computes the hours and minutes the reminder time picker offers. */
typealias CalculateTimePickerValuesUseCase = app.countdown.Countdown
