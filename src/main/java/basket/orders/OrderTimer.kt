/*
 * Counts down an order's payment window in one-second ticks and writes the remaining time into the
 * holder's ItemOrderBinding. When the countdown ends, it runs ViewHolderAction on the item view.
 */
package basket.orders

import actions.ViewHolderAction
import android.os.CountDownTimer
import app.binding.ItemOrderBinding
import datetime.DateParser
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import views.runAction

class OrderTimer(
    private val holder: OrderAdapter.OrderViewHolder,
    time: Long
) : CountDownTimer(time, 1000) {

    override fun onFinish() { runAction(ViewHolderAction(holder.itemView)) }

    override fun onTick(time: Long) {
        val dateFormat = SimpleDateFormat("ss", DateParser.currentLocale()).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
        val date = Date(time)
        with(holder.binding as ItemOrderBinding) {
            // Minutes come from integer division by 60000, and seconds from formatting time as a
            // UTC instant. For example, 125000 ms shows as 02:05.
            textRemainingTime.text = String.format(
                DateParser.currentLocale(), "%02d:%s", time / 60000, dateFormat.format(date)
            )
        }
    }
}
