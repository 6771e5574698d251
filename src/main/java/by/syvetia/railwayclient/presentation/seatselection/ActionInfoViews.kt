package by.syvetia.railwayclient.presentation.seatselection

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActionsBinding

// The views of the seat screens' action panel (ActionsBinding.bindAction) under the names the
// screens read: the action button and the recycler of the chosen tickets.

val ActionsBinding.extra: View get() = secondView as View
val ActionsBinding.recycler: RecyclerView get() = fifthView as RecyclerView
val ActionsBinding.actionButton: AppCompatButton get() = secondView as AppCompatButton
