/*
 * Renders one unnumbered basket order as a dated ticket inside a RecyclerView item. inflate2
 * inflates layout_basket_unnumbered_date and wraps its route and ticket parts in a
 * TicketsContainerBinding. bindViewHolder expects that same binding and fills it from an
 * UnnumberedBasket: route, trip date, a valid-until date one day after departure, train type,
 * passenger, tariff, trip count and price. getTitle builds the item heading from the trip count
 * and position. The position given to the constructor is stored and fed into the valid-until text.
 */
package app.basket.unnumbered

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import views.hide
import views.show
import app.binding.CarriageSectionBinding
import app.binding.ItemTicketBinding
import by.rw.client.databinding.LayoutBasketTicketBinding
import app.binding.TicketsContainerBinding
import datetime.DateParser
import by.rw.client.R
import java.text.SimpleDateFormat
import java.util.Calendar
import order.basket.BasketOrder
import order.basket.UnnumberedBasket
import orders.cards.trainType

class BasketUnnumberedDateItem<VH>(holder: VH, order: UnnumberedBasket, layout: FrameLayout, val position: Int) :
    UnnumberedOrderHolder<VH>(holder, order, layout) where VH : RecyclerView.ViewHolder, VH : View.OnClickListener {

    override fun bindViewHolder(dataItem: UnnumberedBasket, binding: ViewBinding) {
        // The cast throws ClassCastException for any other binding type, so this method only works
        // with the TicketsContainerBinding that inflate2 returns; after it, binding is smart-cast
        // for the rest of the method.
        binding as TicketsContainerBinding
        //routeInformation
        binding.carriageSection.run {
            routeName.text =
                binding.root.context.getString(R.string.divided_with_dash,
                    dataItem.departureInfo.station.stationNameOrDefault(),
                    dataItem.arrivalInfo.station.stationNameOrDefault())
            tripDate.text = DateParser.formatDayMonthLocale(dataItem.departureInfo.dateTime)

            // The valid-until string gets position as its first format argument and the shifted
            // date as its second, so the string resource must accept them in that order.
            validUntil.text = binding.root.context.getString(R.string.text_trip_valid_until, position,
                SimpleDateFormat("dd.MM", DateParser.currentLocale()).format(
                    Calendar.getInstance().run {
                        time = dataItem.departureInfo.dateTime
                        add(Calendar.DATE, 1)
                        time
                    }
                )
            )

            // The pair's first value is the label text and its second the drawable resource id.
            with(dataItem.trainInfo.trainType.trainTypeIconAndLabel()) {
                trainTypeIcon.setImageResource(second)
                trainTypeLabel.text = first
            }
        }

        //passengerInformation and bedding
        (binding.routeSection.extra as LayoutBasketTicketBinding).run {
            with(passengerInfo){
                root.show()
                val fullName = root.context.getString(R.string.divided_with_space,
                    dataItem.passenger.lastName,
                    dataItem.passenger.firstName)

                nameText.text = fullName
                // With no document number the document line is hidden instead of left empty;
                // otherwise the document type and number are joined through divided_with_colon.
                dataItem.passenger.documentNumber?.let { docNumber ->
                    textPassengerDocument.show()

                    val document = root.context.getString(R.string.divided_with_colon,
                        dataItem.passenger.documentType, docNumber)

                    textPassengerDocument.text = document

                } ?: run { textPassengerDocument.hide() }

                // The phone line follows the same pattern: a null phone hides the line.
                dataItem.passenger.phone?.let { phoneNumber ->
                    textPassengerPhone.show()
                    textPassengerPhone.text = phoneNumber
                } ?: run { textPassengerPhone.hide() }
            }

            with(binding.routeSection.extra as LayoutBasketTicketBinding){
                //ticketInformation
                ticketTypeLabel.text = root.context.getString(R.string.label_ticket_type)
                ticketTypeValue.text = dataItem.tariffType.tariffTypeLabel()

                countLabel.show()
                countValue.text = dataItem.tripCount.toString()
                priceValue.text = dataItem.ticketPrice.formatPrice()

                layoutBedding.root.run {
                    isInvisible(this, false)
                }
            }
        }
    }

    override fun inflate2(parent: ViewGroup): ViewBinding {
        val views = LayoutInflater.from(parent.context).inflate(R.layout.layout_basket_unnumbered_date, parent,
            false)

        // Each lookup throws NullPointerException naming the missing id, so a layout that lacks
        // any of these children fails while inflating rather than later while binding.
        val routeView = views.findRequiredView<View>(R.id.layout_route_info_date)
        // Arguments are positional, so their order must match the CarriageSectionBinding
        // constructor; swapping two TextViews still compiles but puts text in the wrong view.
        val routeInformation = CarriageSectionBinding(
            routeView as ConstraintLayout,
            routeView.findRequiredView<ImageView>(R.id.image_train_type),
            routeView.findRequiredView<TextView>(R.id.label_route_name),
            routeView.findRequiredView<TextView>(R.id.label_train_type),
            routeView.findRequiredView<TextView>(R.id.label_trip_date),
            routeView.findRequiredView<ConstraintLayout>(R.id.layout_departure_date),
            routeView.findRequiredView<TextView>(R.id.text_route_name_date),
            routeView.findRequiredView<TextView>(R.id.text_train_type),
            routeView.findRequiredView<TextView>(R.id.text_trip_date),
            routeView.findRequiredView<TextView>(R.id.text_trip_valid_until)
        )
        val ticketInformation = ItemTicketBinding.bindTicket(views.findRequiredView<View>(R.id.layout_ticket))

        // The layout's root must be a ConstraintLayout, otherwise this cast throws.
        return TicketsContainerBinding(views as ConstraintLayout, routeInformation, ticketInformation)
    }

    override fun getTitle(order: BasketOrder, position: Int): String {
        order as UnnumberedBasket
        // tripCount is passed first and again after position; for a basket of 3 trips at position
        // 2 the arguments are 3, 2, 3.
        return R.plurals.title_order_unnumbered.formatPlural(order.tripCount, position, order.tripCount)
    }

    // Looks up a child view the layout must contain and fails with its resource name when it is absent
    private fun <T : View> View.findRequiredView(id: Int): T =
        ViewBindings.findChildViewById(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
}
