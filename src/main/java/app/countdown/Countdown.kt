/*
 * Works out which minute values are still selectable before a deadline and hands that range to a
 * consumer.
 */
package app.countdown

import java.util.concurrent.TimeUnit

class Countdown {

    // Within the selected hour only the minutes still left are offered, otherwise the whole hour.
    fun <T> publishRemaining(endTime: Long, currentHour: Int, consumer: Function1<IntRange, T?>) {
        val duration = (endTime - System.currentTimeMillis())
        // Counts the whole hours left. For example, 2 h 30 min before endTime this gives 2.
        val hours = TimeUnit.MILLISECONDS.toHours(duration)
        if (hours.toInt() - currentHour == 0) {
            val milliseconds = TimeUnit.HOURS.toMillis(hours)
            // Takes the minutes beyond those whole hours. With 2 h 30 min left and currentHour 2,
            // this is 30, so the consumer gets 0..30.
            val minutes = TimeUnit.MILLISECONDS.toMinutes(endTime - System.currentTimeMillis() - milliseconds)
            consumer(boundedRange(minutes.toInt(), 59))
        } else {
            consumer(boundedRange(59, 59))
        }
    }

    fun boundedRange(from: Int, to: Int): IntRange {
        // The upper bound is clamped into 0..to. So (75, 59) gives 0..59, and a negative from,
        // such as -3, gives 0..0.
        return IntRange(
            0,
            Math.max(Math.min(from, to), 0)
        )
    }
}
