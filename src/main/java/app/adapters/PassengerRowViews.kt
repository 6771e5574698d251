package app.adapters

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActionsBinding

// The views of a saved-passenger row (ActionsBinding.bindPassenger) under the names the adapter
// reads: the action container, the action icon, the name, the document number and the phone.

val ActionsBinding.layout: LinearLayout get() = firstView as LinearLayout
val ActionsBinding.extra: ImageView get() = secondView as ImageView
val ActionsBinding.firstText: TextView get() = thirdView as TextView
val ActionsBinding.secondText: TextView get() = fourthView as TextView
val ActionsBinding.recycler: TextView get() = fifthView as TextView

/** The context of the row's view. */
fun RecyclerView.ViewHolder.context(): Context = itemView.context
