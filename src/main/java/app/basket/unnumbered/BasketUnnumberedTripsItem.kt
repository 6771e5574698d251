/*
 * Renders an unnumbered basket order counted in trips, the trip-based counterpart of the dated
 * item: it has no trip date or valid-until line and adds a hint button. inflate2 inflates
 * layout_basket_unnumbered_trips, binds the route header into a TicketBinding and the ticket part
 * through ItemTicketBinding.bindTicket, and returns both inside a ConstraintRootBinding.
 * bindViewHolder casts that binding back and fills route, train type, passenger, tariff, trip
 * count and price from the UnnumberedBasket. Clicks on the hint button go to the view holder.
 */
package app.basket.unnumbered

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import views.hide
import views.show
import app.binding.ConstraintRootBinding
import app.binding.ItemTicketBinding
import by.rw.client.databinding.LayoutBasketTicketBinding
import app.binding.TicketBinding
import by.rw.client.R
import order.basket.BasketOrder
import order.basket.UnnumberedBasket
import orders.cards.trainType

class BasketUnnumberedTripsItem<VH>(holder: VH, order: UnnumberedBasket, layout: FrameLayout) :
    UnnumberedOrderHolder<VH>(holder, order, layout) where VH : RecyclerView.ViewHolder, VH : View.OnClickListener {

    override fun bindViewHolder(dataItem: UnnumberedBasket, binding: ViewBinding) {
        // Only the ConstraintRootBinding built by inflate2 passes this cast; any other binding
        // throws ClassCastException.
        binding as ConstraintRootBinding
            //routeInformation
        binding.headerBinding.run {
            //route information
            routeName.text = (root as ConstraintLayout).context.getString(R.string.divided_with_dash,
                dataItem.departureInfo.station.stationNameOrDefault(),
                dataItem.arrivalInfo.station.stationNameOrDefault())

            // The pair's first value is the label text and its second the drawable resource id.
            with(dataItem.trainInfo.trainType.trainTypeIconAndLabel()) {
                trainTypeIcon.setImageResource(second)
                trainTypeText.text = first
            }

            // The holder given to the constructor receives hint clicks; the where-clause
            // guarantees it is a View.OnClickListener.
            hintButton.setOnClickListener(holder)
        }

        //passengerInformation and bedding
        (binding.contentBinding.extra as LayoutBasketTicketBinding).run {
            with(passengerInfo){
                root.show()
                val fullName = (root).context.getString(R.string.divided_with_space,
                    dataItem.passenger.lastName,
                    dataItem.passenger.firstName)
                nameText.text = fullName

                // A null document number hides the document line; otherwise the type and number
                // are joined through divided_with_colon. The phone below follows the same pattern.
                dataItem.passenger.documentNumber?.let { docNumber ->
                    textPassengerDocument.show()

                    val document = root.context.getString(R.string.divided_with_colon,
                        dataItem.passenger.documentType, docNumber)

                    textPassengerDocument.text = document

                } ?: run { textPassengerDocument.hide() }

                dataItem.passenger.phone?.let { phoneNumber ->
                    textPassengerPhone.show()
                    textPassengerPhone.text = phoneNumber
                } ?: run { textPassengerPhone.hide() }
            }

            //ticketInformation
            ticketTypeLabel.text = (root).context.getString(R.string.label_ticket_type)
            ticketTypeValue.text = dataItem.tariffType.tariffTypeLabel()

            // Uses the trips-specific views countLabelTrips and countValueTrips, not the
            // countLabel and countValue used by the dated item.
            countLabelTrips.show()
            countValueTrips.text = dataItem.tripCount.toString()
            priceValue.text = dataItem.ticketPrice.formatPrice()

            layoutBedding.root.run {
                isInvisible(this, false)
            }
        }
    }

    override fun inflate2(parent: ViewGroup): ViewBinding {
        val views = LayoutInflater.from(parent.context).inflate(R.layout.layout_basket_unnumbered_trips, parent,
            false)

        // findRequiredView throws NullPointerException naming any missing id, so a layout lacking
        // one of these children fails while inflating.
        val routeView = views.findRequiredView<View>(R.id.layout_route_info_trips)
        // Arguments are positional and must follow the TicketBinding constructor order; two
        // swapped TextViews still compile but show text in the wrong place.
        val routeInformation = TicketBinding(
            routeView as ConstraintLayout,
            routeView.findRequiredView<ImageButton>(R.id.button_hint_activation),
            routeView.findRequiredView<ImageView>(R.id.image_train_type),
            routeView.findRequiredView<TextView>(R.id.label_route_name),
            routeView.findRequiredView<TextView>(R.id.label_ticket_type),
            routeView.findRequiredView<TextView>(R.id.label_train_type),
            routeView.findRequiredView<TextView>(R.id.text_route_name_date),
            routeView.findRequiredView<TextView>(R.id.text_ticket_type),
            routeView.findRequiredView<TextView>(R.id.text_train_type)
        )
        val ticketInformation = ItemTicketBinding.bindTicket(views.findRequiredView<View>(R.id.layout_ticket))

        // The inflated root must be a ConstraintLayout or this cast throws.
        return ConstraintRootBinding(views as ConstraintLayout, routeInformation, ticketInformation)
    }

    override fun getTitle(order: BasketOrder, position: Int): String {
        order as UnnumberedBasket
        // Same argument layout as the dated item but with the trips plural: for 4 trips at
        // position 1 the arguments are 4, 1, 4.
        return R.plurals.title_order_unnumbered_trips.formatPlural(order.tripCount, position, order.tripCount)
    }

    // Looks up a child view the layout must contain and fails with its resource name when it is absent
    private fun <T : View> View.findRequiredView(id: Int): T =
        ViewBindings.findChildViewById(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
}
