/*
 * A CountDownTimer that runs finishAction when time is up and, every delay seconds, logs the time
 * left under the mode tag.
 */
package app.basket2

import android.os.CountDownTimer
import android.util.Log
import java.util.concurrent.TimeUnit

class CountdownLogTimer(
		millis: Long,
		delay: Int = 5,
		private val mode: String = "Update basket in",
		private val finishAction: () -> Unit
) : CountDownTimer(
		millis,
		TimeUnit.SECONDS.toMillis(delay.toLong())
) {
	override fun onFinish() = finishAction()

	// Logs the remaining time split into days, hours, minutes and seconds
	override fun onTick(millisUntilFinished: Long) {
		Log.d(mode, StringBuilder().run {
			var miliLeft = millisUntilFinished
			// Units go from DAYS downward; each unit takes its whole part and subtracts it, so the
			// next unit sees only the remainder. For example, 90061000 ms logs "1 DAYS 1 HOURS 1
			// MINUTES 1 SECONDS".
			TimeUnit.values().reversed().forEach {
				val measured = when (it) {
					TimeUnit.SECONDS -> TimeUnit.MILLISECONDS.toSeconds(miliLeft)
					TimeUnit.MINUTES -> TimeUnit.MILLISECONDS.toMinutes(miliLeft)
					TimeUnit.HOURS -> TimeUnit.MILLISECONDS.toHours(miliLeft)
					TimeUnit.DAYS -> TimeUnit.MILLISECONDS.toDays(miliLeft)
					else -> 0L
				}
				// Zero parts are left out, and units below seconds always measure 0.
				if (measured > 0) append("$measured ${it.name} ")
				miliLeft -= it.toMillis(measured)
			}
			toString()
		})
	}
}
