/*
 * Adapter that shows MessageItem entries, one inflated message layout per row. Each row gets a
 * label built from a status-specific format string and a timestamp formatted as a short date and
 * time. The REMIND status also shows the remind view, which other statuses hide. The items list is
 * exposed for callers to change directly, and getItemViewType is not overridden, so every row uses
 * the same holder type.
 */
package app.messages2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.MesagingMessageItemLayoutBinding
import app.events.config.asString
import app.message.MessageItem
import views.hide
import views.show
import by.rw.client.R
import java.text.DateFormat
import java.util.Date

class MessageListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items: MutableList<MessageItem> = mutableListOf()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val messageViewHolder = holder as MessageViewHolder
        with(messageViewHolder){
            // Both branches fill the label and time in the same way and differ only in whether
            // binding.remind is shown.
            when (items[position].status) {
                MessageItem.MessageStatus.REMIND -> {
                    with(items[position]) {
                        val dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT)
                        binding.remind.show()
                        // This when has no else, so as an expression it must cover every
                        // MessageStatus value, each mapped to its own string resource.
                        val format = when (status) {
                            MessageItem.MessageStatus.CANCEL_ORDER -> R.string.cancel_order.asString
                            MessageItem.MessageStatus.SUCCESS_PAYMENT -> R.string.success_payment.asString
                            MessageItem.MessageStatus.REMIND -> R.string.remind_text.asString
                            MessageItem.MessageStatus.REMINDING_PAYMENT -> R.string.payment_remind_text.asString
                        }
                        // Only a reminder's format takes two arguments, title and details; the
                        // other statuses format the title alone.
                        binding.labelView.text = if (status == MessageItem.MessageStatus.REMIND) {
                            format.format(title, details)
                        } else {
                            format.format(title)
                        }
                        // Date(timestamp) reads the value as milliseconds since the epoch, and the
                        // SHORT/SHORT instance formats it in the default locale.
                        binding.textView.text = dateFormat.format(Date(timestamp))
                    }
                }
                else -> {
                    with(items[position]) {
                        val dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT)
                        binding.remind.hide()
                        val format = when (status) {
                            MessageItem.MessageStatus.CANCEL_ORDER -> R.string.cancel_order.asString
                            MessageItem.MessageStatus.SUCCESS_PAYMENT -> R.string.success_payment.asString
                            MessageItem.MessageStatus.REMIND -> R.string.remind_text.asString
                            MessageItem.MessageStatus.REMINDING_PAYMENT -> R.string.payment_remind_text.asString
                        }
                        binding.labelView.text = if (status == MessageItem.MessageStatus.REMIND) {
                            format.format(title, details)
                        } else {
                            format.format(title)
                        }
                        binding.textView.text = dateFormat.format(Date(timestamp))
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.mesaging_message_item_layout, parent, false)
        // The holder is built from the binding's root, which is the inflated itemView itself.
        val ticketsDividerLayout = MesagingMessageItemLayoutBinding.bind(itemView).root
        return MessageViewHolder(ticketsDividerLayout)
    }
}
