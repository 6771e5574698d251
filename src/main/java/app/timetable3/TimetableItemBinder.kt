/*
 * Fills one train row of the timetable list from a TimetableItem: names, type badge, departure and
 * arrival block, feature icons and a strip of seat rows. The seat strip is rebuilt on every bind
 * from freshly inflated seat or no-seats layouts. Each of these layouts is wired to the click
 * callbacks passed in. Prices pass through convertPrice, formatPrice and bindPriceRow. They are
 * divided by the mutable exchangeRate and labelled with currencyLabel, both of which the adapter's
 * updateCurrency changes before rebinding every row.
 */
package app.timetable3

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.k0_2
import androidx.viewbinding.ViewBindings
import app.binding.PriceLayoutBinding
import app.binding.ListItemTimetableBinding
import app.catalog.CarType
import app.events.config.ResourceUtils
import app.order.sort.OrderSortType
import views.setVisible
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import by.rw.client.R
import java.math.BigDecimal
import java.math.RoundingMode
import trains.RouteTitleFormatter

/**
 * showDetails is fixed for the binder. It drives the seats layout, the tab label, the full-ticket
 * activation block, the no-selection test and whether dates can show.
 */
class TimetableItemBinder(
    val cruisingModeTextBuilder: RouteTitleFormatter,
    val showDetails: Boolean,
    var currencyLabel: String,
    var exchangeRate: Float,
    val onItemClick: (TimetableItem) -> Unit,
    val onSeatClick: (TimetableItem, Int) -> Unit,
    val onOrderClick: (TimetableItem) -> Unit,
    val onRouteClick: (TimetableItem) -> Unit
) {

    /**
     * showDates takes effect only when showDetails is off. showFeatureIcons gates all three
     * feature indicators. uOrderType matters only in the no-seat-selection test.
     */
    fun bind(
        view: View,
        timetableItem: TimetableItem,
        showDates: Boolean,
        showFeatureIcons: Boolean,
        uOrderType: OrderSortType
    ) {
        ListItemTimetableBinding.bind(view).apply {

            timeText.text = timetableItem.trainName
            trainNumberText.text = timetableItem.trainNumber

            // Items that are not isBy hide the type text and show a fixed icon instead.
            if (timetableItem.isBy) {
                val (typeName, typeDrawableRes) = k0_2.F(timetableItem.trainType)

                trainTypeText.visibility = View.VISIBLE
                trainTypeText.text = typeName
                trainTypeIcon.setImageResource(typeDrawableRes)
            } else {
                trainTypeText.visibility = View.GONE
                trainTypeIcon.setImageResource(R.drawable.ic_not_belzhd_lines)
            }

            root.setOnClickListener { onItemClick(timetableItem) }

            // The seats layout and tab label are touched only when showDetails is on.
            if (showDetails) {
                seatsLayout.visibility = View.VISIBLE

                tabTypeLabel.text = cruisingModeTextBuilder.format(timetableItem)
            }

            val seatsBinding = ListItemTimetableBinding.bind(root)
            // Recycled views still hold the previous item's seat rows, so those rows are cleared
            // before new ones are added.
            seatsBinding.numberAndTypeLayout.removeAllViews()

            // && binds tighter than ||, so no seat rows are added in three cases. The first is no
            // free first place with showDetails on. The second is a free first place with
            // uOrderType NONE. The third is a free first place with seat info hidden.
            if (!timetableItem.isFirstPlaceFree &&
                showDetails ||
                timetableItem.isFirstPlaceFree &&
                uOrderType == OrderSortType.NONE ||
                timetableItem.isFirstPlaceFree &&
                timetableItem.isSeatInfoHidden
            ) {
                // no seat selection
            } else if (!timetableItem.hasFreeSeats) {
                // With no free seats, a single no-seats row is added only while ticket selling is
                // allowed. Its click reports seat position 0.
                if (timetableItem.isTicketSellingAllowed) {
                    val seatsRoot = seatsBinding.root
                    val noSeatsView = LayoutInflater.from(seatsRoot.context)
                        .inflate(R.layout.no_seats_item, null, false)
                    // This lookup only checks that tv_seat_type exists, so a layout missing it
                    // fails here.
                    ViewBindings.findChildViewById<AppCompatTextView>(noSeatsView, R.id.tv_seat_type)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " +
                                noSeatsView.resources.getResourceName(R.id.tv_seat_type)
                        )
                    val noSeatsLayout = noSeatsView as LinearLayout
                    noSeatsLayout.setOnClickListener { onSeatClick(timetableItem, 0) }
                    ListItemTimetableBinding.bind(seatsRoot).numberAndTypeLayout
                        .addView(noSeatsLayout)
                }
            } else {
                val seatsRoot = seatsBinding.root
                // One row is added per place, in list order. placeIndex is what onSeatClick
                // receives.
                timetableItem.places.forEachIndexed { placeIndex, place ->
                    val placeView = LayoutInflater.from(seatsRoot.context)
                        .inflate(R.layout.seat_type_item, null, false)

                    val layoutPriceView = ViewBindings.findChildViewById<View>(placeView, R.id.layout_price)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " +
                                placeView.resources.getResourceName(R.id.layout_price)
                        )
                    val layoutPrice = PriceLayoutBinding.bind(layoutPriceView)
                    val llFullActivation =
                        ViewBindings.findChildViewById<LinearLayout>(placeView, R.id.ll_full_ticket_activation)
                            ?: throw NullPointerException(
                                "Missing required view with ID: " +
                                    placeView.resources.getResourceName(R.id.ll_full_ticket_activation)
                            )
                    ViewBindings.findChildViewById<LinearLayout>(placeView, R.id.price_layout)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " +
                                placeView.resources.getResourceName(R.id.price_layout)
                        )
                    val lpSeatCount = ViewBindings.findChildViewById<AppCompatTextView>(placeView, R.id.tv_seat_count)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " +
                                placeView.resources.getResourceName(R.id.tv_seat_count)
                        )
                    val lpSeatType = ViewBindings.findChildViewById<AppCompatTextView>(placeView, R.id.tv_seat_type)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " +
                                placeView.resources.getResourceName(R.id.tv_seat_type)
                        )
                    val placeRoot = placeView as LinearLayout

                    layoutPrice.ivSeatPrice.setVisible(timetableItem.isTicketSellingAllowed)

                    with(layoutPrice) {
                        // Each seat view is freshly inflated, so the black colours set here never
                        // carry over to another item.
                        if (!timetableItem.isTicketSellingAllowed) {
                            tvSeatPriceFrom.setTextColor(Color.BLACK)
                            layoutError.setTextColor(Color.BLACK)
                            textError.setTextColor(Color.BLACK)
                        }
                    }

                    val carType = place.carType
                    // carType 0 marks a full-ticket row priced from the item's tariff and routed
                    // to onOrderClick. Any other code is a car type with its own seat count and
                    // lowest price.
                    if (carType == 0) {
                        lpSeatCount.setVisible(false)
                        lpSeatType.text = ResourceUtils.getString(R.string.full_ticket)

                        // A missing tariff or price gives null, which bindPriceRow shows as a
                        // dash.
                        val price = timetableItem.tariff
                            ?.price
                            ?.convertPrice()
                            .formatPrice()
                        bindPriceRow(placeRoot, price)

                        placeRoot.setOnClickListener { onOrderClick(timetableItem) }
                        llFullActivation.setVisible(showDetails)
                    } else {
                        lpSeatCount.setVisible(true)
                        lpSeatType.text =
                            CarType.lookup.fromCode(carType).localizedName()
                        lpSeatCount.text =
                            ResourceUtils.getQuantityString(
                                R.plurals.seats,
                                place.numberOfSeats,
                                place.numberOfSeats
                            )

                        // Collects the distinct prices from all priceMulti entries and rebuilds
                        // each from its Double's text, so 12.5 becomes a BigDecimal of scale 1. At
                        // rate 2.0 it converts to 6.25, which rounds HALF_EVEN at scale 1 to 6.2.
                        val prices = place
                            .priceMulti
                            .flatMap { priceMultiEntity -> priceMultiEntity.prices }
                            .distinct()
                            .map { BigDecimal(it.toDouble().toString()) }
                            .map { it.convertPrice() }
                        // The "from" label appears only when there is more than one distinct
                        // price, since the row shows the lowest one.
                        layoutPrice.tvSeatPriceFrom.setVisible(prices.size > 1)

                        // An empty price list gives null from minOrNull, which is shown as a dash.
                        bindPriceRow(placeRoot, prices.minOrNull().formatPrice())

                        placeRoot.setOnClickListener { onSeatClick(timetableItem, placeIndex) }
                    }

                    ListItemTimetableBinding.bind(seatsRoot).numberAndTypeLayout
                        .addView(placeRoot)
                }
            }

            // Dates appear only when the caller asks for them and details are off. The adapter
            // passes false, so its rows never show dates.
            val showTravelDates = showDates && !showDetails

            listItemRouteBase.apply {
                tvTimetableItemFromTime.text = timetableItem.departureTime
                tvTimetableItemFromStation.text = timetableItem.departureStationName
                tvTimetableItemFromDate.text =
                    root.context.getString(R.string.train_date, timetableItem.departureDate)
                tvTimetableItemFromDate.setVisible(showTravelDates)
                tvTimetableItemToTime.text = timetableItem.arrivalTime
                tvTimetableItemToStation.text = timetableItem.arrivalStationName
                tvTimetableItemToDate.text =
                    root.context.getString(R.string.train_date, timetableItem.arrivalDate)
                tvTimetableItemToDate.setVisible(showTravelDates)
                tvTimetableItemDuration.text = root.context.getString(
                    R.string.train_duration_with_dashes,
                    timetableItem.durationHours,
                    timetableItem.durationMinutes
                )

                // Each indicator needs both the item's flag and showFeatureIcons.
                tvTimetableItemElectronicRegistrationAvailable.setVisible(
                    timetableItem.isElectronicRegistrationAvailable && showFeatureIcons
                )
                ivTimetableItemBicycle.setVisible(timetableItem.hasSeatsForPassengerWithBicycle && showFeatureIcons)
                ivTimetableItemDisability.setVisible(timetableItem.hasSeatsForDisabled && showFeatureIcons)
            }
        }
    }

    /**
     * Binds the price layout found in view. textError gets the currency label, and layoutError
     * gets the price or an em dash when price is null.
     */
    fun bindPriceRow(view: View, price: String?) {
        val priceBinding = PriceLayoutBinding.bind(view)
        priceBinding.textError.text = currencyLabel
        priceBinding.layoutError.text = price ?: "\u2014"
    }

    /**
     * Turns the BigDecimal text into a comma-separated form, so 6.25 becomes "6,25". Null stays
     * null.
     */
    fun BigDecimal?.formatPrice(): String? =
        this?.toString()?.replace('.', ',')

    /**
     * divide with only a rounding mode keeps the price's own scale, so 12.50 at rate 2.0 gives
     * 6.25. Multiplying and then dividing by HUNDRED at that scale returns 6.25 again. A rate of 0
     * makes BigDecimal throw ArithmeticException.
     */
    fun BigDecimal.convertPrice(): BigDecimal =
        divide(BigDecimal(exchangeRate.toString()), RoundingMode.HALF_EVEN)
            .multiply(HUNDRED)
            .divide(HUNDRED, RoundingMode.HALF_EVEN)

    companion object {
        val HUNDRED: BigDecimal = BigDecimal.valueOf(100L)
    }
}
