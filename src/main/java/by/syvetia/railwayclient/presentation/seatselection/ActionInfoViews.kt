package by.syvetia.railwayclient.presentation.seatselection

import android.view.View
import app.binding.ActionsBinding

// The views of the seat screens' action panel (ActionsBinding.bindAction) under the names the
// screens read: the action button and the recycler of the chosen tickets.

val ActionsBinding.extra: View get() = secondView as View
val ActionsBinding.recycler: View get() = fifthView as View
