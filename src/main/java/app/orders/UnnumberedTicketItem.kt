/*
 * Renders one passenger ticket of an unnumbered order inside the holder's frameForTicketInfo
 * container. The constructor picks the ticket by index and reads the passenger and the train type
 * pair once; bind2 then fills the layout that inflate2 creates. A TRIPS order gets the activation
 * label plus one of two blocks: the date block for a ticket with no seat, or the train block for a
 * ticket with a seat. Every type then gets the passenger details, the tariff label, the ticket
 * price and the validity label.
 */
package app.orders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.k0_2
import app.binding.TicketInfoBinding
import app.binding.TrainTicketBinding
import app.localization.stationNameOrDefault
import app.orders.details.OrderDetailsAdapter2
import app.types2.SearchCategory
import by.syvetia.railwayclient.domain.model.orders.user.OrderUserDetailedUnnumbered
import by.rw.client.R
import datetime.formatDateWithTime
import recycler.ViewRenderer
import views.ViewUtils.hide
import views.ViewUtils.setVisible
import views.ViewUtils.show

internal class UnnumberedTicketItem(
    index: Int,
    order: OrderUserDetailedUnnumbered,
    holder: OrderDetailsAdapter2.TicketViewHolder,
    val validUntil: Int
) : TypedViewRenderer<TrainTicketBinding>(
    holder,
    order,
    TicketInfoBinding.bind(holder.itemView).frameForTicketInfo
) {

    /**
     * index must lie within order.tickets, otherwise the constructor throws
     * IndexOutOfBoundsException. The ticket and passenger come from the constructor's order, not
     * from dataItem.
     */
    private val ticket = order.tickets[index]
    private val passenger = order.passenger
    private val trainTypePair = k0_2.E(order.trainInfo.trainTypeCode)

    override fun bind2(dataItem: Any, binding: TrainTicketBinding) {
        dataItem as OrderUserDetailedUnnumbered

        with(binding) {
            if (dataItem.unnumberedType == SearchCategory.TRIPS) {
                show(labelOrderActivated)
                show(dividerOnTrain)
                // A null seat selects the date-only block, while a seat value shows the train
                // block with the seat placed in textTrainNumber.
                if (ticket.seat == null) {
                    with(layoutOnDate) {
                        show(mainFrame)
                        hide(dividerTripDate)
                        textTripDate.text = formatDateWithTime(ticket.date, null, true)
                        // holder must implement View.OnClickListener, or this cast throws
                        // ClassCastException when a TRIPS ticket without a seat is bound.
                        buttonTripDate.setOnClickListener(holder as View.OnClickListener)
                    }
                } else {
                    with(root) {
                        show(this)

                        val departureStationName = dataItem.departureInfo.station
                        textCurrency.text = departureStationName.stationNameOrDefault()
                        textDepartureStation.text = formatDateWithTime(ticket.date, null, true)

                        with(layoutTrainInfo) {
                            textTrainNameInfo.text = dataItem.trainInfo.trainName
                            textTrainNumber.text = ticket.seat
                            imgTrainIcon.setImageResource(trainTypePair.second)
                            textTrainType.text = trainTypePair.first
                        }
                    }
                }
            }

            with(layoutPassengerInfo) {
                // divided_with_space receives lastName before firstName.
                val passengerName = root.context.getString(
                    R.string.divided_with_space,
                    passenger.lastName,
                    passenger.firstName
                )
                nameText.apply {
                    text = passengerName
                }

                // Visibility follows the null checks on the document number and phone, but the
                // text is set either way, so a hidden view still holds text.
                val documentNumberNotNull = passenger.documentNumber != null
                val phoneNotNull = passenger.phone != null
                setVisible(textPassengerDocument, documentNumberNotNull)
                // divided_with_colon joins documentType and documentNumber.
                textPassengerDocument.text = root.context.getString(
                    R.string.divided_with_colon,
                    passenger.documentType,
                    passenger.documentNumber
                )
                setVisible(textPassengerPhone, phoneNotNull)
                textPassengerPhone.text = passenger.phone
            }
            TrainTicketBinding.bind(root).apply {
                textDepartureTime.text = app.localization.tariffTypeLabel(passenger.tariff)
                textCost.text = k0_2.o0(dataItem.ticketPrice)
            }

            // This runs for every order type, so the validity label is filled even when
            // layoutOnDate was not shown above.
            with(layoutOnDate) {
                labelTripDate.text = mainFrame.context.getString(
                    R.string.title_trip_valid_until,
                    validUntil
                )
            }
        }
    }

    /**
     * With attachToRoot set to false, the view gets the parent's layout params but is not added to
     * the parent here.
     */
    override fun inflate2(parent: ViewGroup): TrainTicketBinding =
        TrainTicketBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_ticket_unnumbered, parent, false)
        )
}
