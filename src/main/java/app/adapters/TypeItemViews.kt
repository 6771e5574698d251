package app.adapters

import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import app.binding.TicketCountBinding

// The views of a type row (list_item_doc_type, TicketCountBinding.bindTypeItem) under the names the
// type adapters read: the row's text, its check mark and its icon.

val TicketCountBinding.textView: TextView get() = textNumberOfTickets as TextView
val TicketCountBinding.labelView: CompoundButton get() = labelNumberOfTickets as CompoundButton
val TicketCountBinding.dividerView: ImageView get() = dividerNumberOfTickets as ImageView
