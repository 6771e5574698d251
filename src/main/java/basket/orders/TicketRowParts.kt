package basket.orders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.BeddingBinding
import app.binding.ItemTicketBinding
import app.binding.SeatCountTicketNumberedBinding
import app.binding.TicketPassengerBinding
import app.codes.VerticalAlign
import app.ticket.Passenger
import by.rw.client.R
import by.rw.client.databinding.LayoutBasketPassengerBinding
import views.ViewUtils

// The parts of a numbered order's ticket row (list_item_ticket) as TicketAdapter reads them.

/** The ticket row's root. */
val ItemTicketBinding.constraintRoot: ConstraintLayout get() = getRootLayout()

/** The ticket row's passenger block (ItemTicketBinding.bindTicketPassenger). */
val ItemTicketBinding.extra: TicketPassengerBinding get() = textTime as TicketPassengerBinding

/** Removes the views added to [layout] by an earlier bind, so a recycled row starts empty. */
fun ViewUtils.resetLayout(layout: ConstraintLayout) = layout.removeAllViews()

/** Fills the parts of a numbered ticket row: its passengers, seat and bedding. */
object TicketRowHelper {

    /**
     * One row per passenger in [frame] (replacing earlier ones): "last first", the document
     * and the phone when the passenger has them. [onClick], if any, is set on each row.
     */
    fun bindPassengers(context: Context, frame: LinearLayout, passengers: List<Passenger>, onClick: View.OnClickListener?) {
        frame.removeAllViews()
        val inflater = LayoutInflater.from(context)
        for (passenger in passengers) {
            val row = LayoutBasketPassengerBinding.inflate(inflater, frame, true)
            row.nameText.text = context.getString(R.string.divided_with_space, passenger.lastName, passenger.firstName)
            val document = passenger.documentNumber
            if (document != null) {
                row.textPassengerDocument.text = context.getString(R.string.divided_with_colon,
                    passenger.documentTypeDisplay ?: passenger.documentType, document)
                ViewUtils.show(row.textPassengerDocument)
            } else {
                ViewUtils.hide(row.textPassengerDocument)
            }
            val phone = passenger.phoneNumber
            if (phone != null) {
                row.textPassengerPhone.text = phone
                ViewUtils.show(row.textPassengerPhone)
            } else {
                ViewUtils.hide(row.textPassengerPhone)
            }
            onClick?.let { row.root.setOnClickListener(it) }
        }
    }

    /** Adds the seat text to [seatInfo]: the seat number, and the berth (upper, lower, middle) when known. */
    fun bindSeats(seatInfo: SeatCountTicketNumberedBinding, seatNumber: String, seatDesc: VerticalAlign?) {
        val context = seatInfo.root.context
        val seat = TextView(context)
        val place = context.getString(R.string.divided_with_colon, context.getString(R.string.title_ticket_places), seatNumber)
        seat.text = if (seatDesc == null) place else context.getString(R.string.divided_with_space, place,
            context.resources.getStringArray(R.array.seat_berths)[seatDesc.ordinal])
        seatInfo.rootView.addView(seat)
    }

    /**
     * Shows the bedding block when bedding is paid ([beddingPaid]), with the number of bedding
     * sets ([count]); hides it otherwise.
     */
    fun bindBedding(bedding: BeddingBinding, count: Int, beddingPaid: Boolean?) {
        val root = bedding.getRoot()
        if (beddingPaid == true) {
            (bedding.beddingText as TextView).text = count.toString()
            ViewUtils.show(root)
        } else {
            ViewUtils.hide(root)
        }
    }
}
