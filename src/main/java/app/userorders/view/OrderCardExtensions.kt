package app.userorders.view

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.InfoRowBinding
import app.binding.TrainCardBinding
import app.codes.ToggleKind
import app.status.PaymentStatus
import datetime.DateParser
import order.HasOrderRegistration
import orders.OrderUserUnnumbered
import recycler.ViewRenderer
import java.util.Date

/*
 * Names under which the order cards read the members of the shared bindings, models and helpers.
 */

/** Left column caption of an info row. */
val InfoRowBinding.leftLabel: TextView get() = labelInfoLeft

/** Right column caption of an info row. */
val InfoRowBinding.rightLabel: TextView get() = labelInfoRight

/** Right column value of an info row. */
val InfoRowBinding.rightText: Any get() = textInfoRight

/** The "partially refunded" label of the train card. */
val TrainCardBinding.partialRefundLabel: TextView get() = labelOrderPartiallyRefund

/** The label a trips order shows in the upcoming and past tabs. */
val TrainCardBinding.tripsIndicator: TextView get() = labelOrderActivated

/** The card's button; for travel passes it opens the activation. */
val TrainCardBinding.button: ImageButton get() = buttonInfo

/** The holder handles the card's clicks. */
val <VH> ViewRenderer<VH, *>.clickListener: View.OnClickListener
        where VH : RecyclerView.ViewHolder, VH : View.OnClickListener
    get() = holder

/** The electronic registration state of the order. */
val HasOrderRegistration.OrderRegistration.kind: ToggleKind get() = status

/**
 * The payment status of an order in the returned tab that is refunded only in part: it is still
 * paid (a fully refunded order is R).
 */
val PaymentStatus.Companion.EXPIRED: PaymentStatus get() = PaymentStatus.P

/** The number of tickets of an unnumbered order: one per trip. */
val OrderUserUnnumbered.ticketCount: Int get() = tripCount

/**
 * [DateParser.formatDateWithTime] in the form with its default-argument mask ([mask] bit 4: the
 * size flag is defaulted); a missing date is read as now, as [DateParser.applyTime] does.
 */
fun DateParser.formatDateWithOptionals(date: Date?, time: String?, isBigSize: Boolean, mask: Int): String =
    formatDateWithTime(date ?: Date(), time, if (mask and 4 != 0) false else isBigSize)

/** Shows the electronic registration state [kind] in [view] as its text. */
fun views.ViewUtils.applyToggleKind(view: TextView, kind: ToggleKind) {
    view.text = app.events.config.ResourceUtils.getStringArray(by.rw.client.R.array.text_registration)[kind.ordinal]
}
