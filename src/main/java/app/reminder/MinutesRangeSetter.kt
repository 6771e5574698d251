/*
 * A function object that stores each IntRange it receives in the view model's minutesRange
 * LiveData.
 */
package app.reminder

import kotlin.jvm.internal.Lambda

class MinutesRangeSetter(private val viewModel: ReminderViewModel) :
    Lambda<Unit>(1), Function1<IntRange, Unit> {

    override fun invoke(minutesRange: IntRange) {
        viewModel.minutesRange.setValue(minutesRange)
    }
}
