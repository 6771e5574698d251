/*
 * Renders the rows of a car-selection list with a sealed holder type: one subclass draws the
 * header row and one draws each car row. Both share one bind signature, so an adapter can call
 * bind without knowing the subclass. Each subclass finds its child views once in init, fails fast
 * with the missing resource name, and keeps the views in a binding object. On each bind, the car
 * row reads one Car at the adapter position minus one and rewrites every view it owns. The header
 * shows the timetable item, the passenger total and a per-type breakdown. Clicks go to lambdas
 * supplied at construction.
 */
package app.carlist

import android.content.Context
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings

import app.recycler.BaseViewHolder
import app.binding.CarItemBinding
import app.binding.CarsHeaderBinding
import app.binding.LayoutPriceBinding
import app.binding.ListItemBinding
import app.binding.TimetableItemBinding

import app.model.Amenity
import app.catalog.CarType
import app.carselection.PassengerType
import app.price.SeatPrice
import app.ui.extensions.setTextColorRes
import views.setVisible
import app.ui.extensions.toVisibility
import app.localization.LanguageUtils
import app.events.config.ResourceUtils

import by.syvetia.railwayclient.domain.model.entities.Car
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import by.syvetia.railwayclient.presentation.carselection.passengers.NumberOfPassengers
import by.rw.client.R

import com.google.gson.internal.FragmentUtils
import recycler.TimetableItemBinder

sealed class CarViewHolder(view: View) : BaseViewHolder(view) {

    /**
     * Takes the whole car list and the raw adapter position rather than a single item. The car row
     * subtracts one to skip the header slot. The header ignores the list and reads the passenger
     * map instead.
     */
    abstract fun bind(
        cars: List<Car>,
        adapterPosition: Int,
        numberOfPassengersByType: Map<PassengerType, NumberOfPassengers>
    )

    /**
     * Row for one car. carType and the click callbacks are fixed for each holder, while everything
     * shown comes from the Car picked in bind.
     */
    class CarItemViewHolder(
        private val carType: CarType,
        private val onCarClick: (Car) -> Unit,
        private val onHintClick: (String?) -> Unit,
        @JvmField val onRulesForTravelingWithBicycleClick: () -> Unit,
        view: View
    ) : CarViewHolder(view) {

        private val binding: CarItemBinding

        init {
            // Local helper typed Nothing so it can follow the Elvis operator. It throws with the
            // resource name of the absent ID, so a layout mismatch fails when the holder is
            // created rather than later during bind.
            fun missingView(id: Int): Nothing =
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

            val buttonShowFullHint =
                ViewBindings.findChildViewById<ImageButton>(view, R.id.button_show_full_hint)
                    ?: missingView(R.id.button_show_full_hint)
            val ivElectronicRegistrationStatus = ViewBindings.findChildViewById<AppCompatImageView>(
                view,
                R.id.iv_item_car_electronic_registration_status
            ) ?: missingView(R.id.iv_item_car_electronic_registration_status)
            val layoutFeatureImageViews =
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_feature_image_views)
                    ?: missingView(R.id.layout_feature_image_views)
            val layoutPrice = ViewBindings.findChildViewById<View>(view, R.id.layout_price)
                ?: missingView(R.id.layout_price)
            // The price block is an included layout, so its own binding is built from the
            // container view found here.
            val layoutPriceBinding = LayoutPriceBinding.bind(layoutPrice)
            // Throws ClassCastException if the inflated root of the row layout is not a
            // LinearLayout.
            val container = view as LinearLayout
            val llPlacesContainer =
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_places_container)
                    ?: missingView(R.id.ll_places_container)
            val llSidePlacesContainer =
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_side_places_container)
                    ?: missingView(R.id.ll_side_places_container)
            val textCarriageFeatureHint =
                ViewBindings.findChildViewById<TextView>(view, R.id.text_carriage_feature_hint)
                    ?: missingView(R.id.text_carriage_feature_hint)
            val tvListItemCarNumber =
                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_list_item_car_number)
                    ?: missingView(R.id.tv_list_item_car_number)
            val tvListItemCarNumberOfPlaces = ViewBindings.findChildViewById<AppCompatTextView>(
                view,
                R.id.tv_list_item_car_number_of_places
            ) ?: missingView(R.id.tv_list_item_car_number_of_places)
            val tvListItemCarNumberOfPlacesHint = ViewBindings.findChildViewById<AppCompatTextView>(
                view,
                R.id.tv_list_item_car_number_of_places_hint
            ) ?: missingView(R.id.tv_list_item_car_number_of_places_hint)
            val tvLower = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_lower)
                ?: missingView(R.id.tv_lower)
            val tvLowerSide = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_lower_side)
                ?: missingView(R.id.tv_lower_side)
            val tvRulesForTravelingWithBicycle = ViewBindings.findChildViewById<AppCompatTextView>(
                view,
                R.id.tv_rules_for_traveling_with_bicycle
            ) ?: missingView(R.id.tv_rules_for_traveling_with_bicycle)
            val tvUpper = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_upper)
                ?: missingView(R.id.tv_upper)
            val tvUpperSide = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_upper_side)
                ?: missingView(R.id.tv_upper_side)

            binding = CarItemBinding(
                container,
                buttonShowFullHint,
                ivElectronicRegistrationStatus,
                layoutFeatureImageViews,
                layoutPriceBinding,
                container,
                llPlacesContainer,
                llSidePlacesContainer,
                textCarriageFeatureHint,
                tvListItemCarNumber,
                tvListItemCarNumberOfPlaces,
                tvListItemCarNumberOfPlacesHint,
                tvLower,
                tvLowerSide,
                tvRulesForTravelingWithBicycle,
                tvUpper,
                tvUpperSide
            )
        }

        override fun bind(
            cars: List<Car>,
            adapterPosition: Int,
            numberOfPassengersByType: Map<PassengerType, NumberOfPassengers>
        ) {
            // Position 0 is the header, so adapter position 1 maps to cars[0]. A position of 0
            // would index -1 and throw.
            val car = cars[adapterPosition - 1]
            binding.apply {
                val context = itemView.context

                tvListItemCarNumber.text = this@CarItemViewHolder.itemView.context
                    .getString(R.string.title_car_number, car.number)

                val totalPlaces = car.totalPlaces
                tvListItemCarNumberOfPlaces.text = ResourceUtils.getQuantityString(
                    R.plurals.seats,
                    totalPlaces,
                    totalPlaces
                )

                val upperPlaces = car.upperPlaces
                val lowerPlaces = car.lowerPlaces
                val upperSidePlaces = car.upperSidePlaces
                val lowerSidePlaces = car.lowerSidePlaces
                // Each row of berth counts is shown when at least one of its two values is
                // non-null. The texts are set even when null, so a recycled holder does not keep
                // the previous car's numbers.
                llPlacesContainer.visibility =
                    (upperPlaces != null || lowerPlaces != null).toVisibility()
                llSidePlacesContainer.visibility =
                    (upperSidePlaces != null || lowerSidePlaces != null).toVisibility()
                tvUpper.text = upperPlaces
                tvLower.text = lowerPlaces
                tvUpperSide.text = upperSidePlaces
                tvLowerSide.text = lowerSidePlaces

                val carriageFeatures = car.carriageFeatures
                layoutPrice.apply {
                    // Cars with the DISABLED amenity hide the seat price icon and draw the three
                    // price texts in colorTextDark rather than colorPrimaryDark.
                    val isSeatPriceVisible = Amenity.DISABLED !in carriageFeatures
                    ivSeatPrice.setVisible(isSeatPriceVisible)
                    val textColor = if (isSeatPriceVisible) {
                        R.color.colorPrimaryDark
                    } else {
                        R.color.colorTextDark
                    }
                    tvSeatPrice.setTextColorRes(textColor)
                    tvSeatPriceFrom.setTextColorRes(textColor)
                    tvSeatPriceCurrency.setTextColorRes(textColor)

                    val price = car.price
                    val priceFrom = car.priceFrom
                    // A "from" price wins; a zero price is shown as a dash
                    val seatPrice = when {
                        // With priceFrom "10" and price "0", this branch wins and shows "10" with
                        // the from label. Only when priceFrom is null does a price of exactly "0"
                        // become an em dash.
                        priceFrom != null -> SeatPrice(priceFrom, true)
                        price == "0" -> SeatPrice("\u2014", false)
                        else -> SeatPrice(price, false)
                    }

                    tvSeatPrice.text = seatPrice.text
                    // The from label's visibility follows the chosen branch, so it is reset on
                    // every bind.
                    tvSeatPriceFrom.setVisible(seatPrice.isFrom)
                }

                textCarriageFeatureHint.text = car.featureType

                // The rules link is shown and given a listener only for cars that carry the
                // BICYCLES amenity.
                val hasBicycle = Amenity.BICYCLES in carriageFeatures
                tvRulesForTravelingWithBicycle.setVisible(hasBicycle)
                if (hasBicycle) {
                    tvRulesForTravelingWithBicycle.setOnClickListener {
                        onRulesForTravelingWithBicycleClick()
                    }
                }

                val featureTypeDescription = car.featureTypeDescription
                // The hint button is visible only for a non-empty description. Its listener is
                // attached either way and passes the description captured for this car.
                buttonShowFullHint.visibility =
                    featureTypeDescription.isNotEmpty().toVisibility()
                buttonShowFullHint.setOnClickListener {
                    onHintClick(featureTypeDescription)
                }

                val featuresHint = tvListItemCarNumberOfPlacesHint
                val featuresHintText = StringBuilder()
                // Icons are cleared first because the holder is reused across cars. Without this,
                // each bind would add to the previous car's icons.
                layoutFeatureImageViews.removeAllViews()
                // One icon is added per amenity, in carriageFeatures order, while hint lines come
                // only from the four amenities that have a string. Neither when expression has an
                // else branch, so a new Amenity value must be handled in both or the code will not
                // compile.
                for (feature in carriageFeatures) {
                    val drawableResId = when (feature) {
                        Amenity.BICYCLES -> R.drawable.ic_carriage_for_bike
                        Amenity.DISABLED -> R.drawable.ic_carriage_for_disability
                        Amenity.PETS -> R.drawable.ic_pets
                        Amenity.NO_PETS -> R.drawable.ic_pets_off
                        Amenity.CONDITIONER -> R.drawable.ic_condition
                        Amenity.WC -> R.drawable.ic_wc
                    }

                    val hintTextResId = when (feature) {
                        Amenity.BICYCLES -> R.string.hint_car_for_passengers_with_bicycles
                        Amenity.DISABLED -> R.string.hint_car_for_wheelchairs
                        Amenity.PETS -> R.string.hint_car_pets_allowed
                        Amenity.NO_PETS -> R.string.hint_car_pets_not_allowed
                        Amenity.CONDITIONER,
                        Amenity.WC -> null
                    }

                    layoutFeatureImageViews.addView(
                        ImageView(context).apply {
                            setImageDrawable(ContextCompat.getDrawable(context, drawableResId))
                        }
                    )
                    // A newline goes in before each feature once some hint text exists. So
                    // [BICYCLES, PETS] yields the bicycles hint, a line break, then the pets hint.
                    if (featuresHintText.isNotEmpty()) {
                        featuresHintText.append("\n")
                    }
                    if (hintTextResId != null) {
                        featuresHintText.append(context.getString(hintTextResId))
                    }
                }
                featuresHint.text = featuresHintText.toString()

                // The row background comes from the car type given at construction, not from the
                // individual car.
                container.setBackgroundResource(carType.iconRes)

                // The icon is cleared when registration is available, so a recycled holder does
                // not keep the impossible-registration image.
                if (!car.isElectronicRegistrationAvailable) {
                    ivElectronicRegistrationStatus.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@CarItemViewHolder.itemView.context,
                            R.drawable.ic_er_is_impossible
                        )
                    )
                } else {
                    ivElectronicRegistrationStatus.setImageDrawable(null)
                }
            }

            // Replaces any listener from an earlier bind, so the click reports the car bound now.
            itemView.setOnClickListener {
                onCarClick(car)
            }
        }

        companion object {
            /**
             * View type for car rows. The adapter uses 1 for the header, so the two values must
             * stay distinct.
             */
            const val ITEM_VIEW_TYPE = 0
        }

    }

    /**
     * Header row at adapter position 0. It shows the timetable item given at construction and
     * never reads the car list passed to bind.
     */
    class CarsHeaderViewHolder(
        private val timetableItem: TimetableItem,
        private val carType: CarType,
        @JvmField val enabled: Boolean,
        @JvmField val onNumberOfPassengersClick: (isTitleVisible: Boolean) -> Unit,
        view: View
    ) : CarViewHolder(view), TimetableItemBinder {

        private val binding: ListItemBinding

        init {
            fun missingView(id: Int): Nothing =
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

            val layoutSelectNumberOfPassengers =
                ViewBindings.findChildViewById<View>(view, R.id.layout_select_number_of_passengers)
                    ?: missingView(R.id.layout_select_number_of_passengers)
            // The passenger selector is an included layout, bound separately and then handed to
            // ListItemBinding together with the title view.
            val carsHeaderBinding = CarsHeaderBinding.bind(layoutSelectNumberOfPassengers)
            val tvCarsHeaderSelectCar =
                ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_cars_header_select_car)
                    ?: missingView(R.id.tv_cars_header_select_car)

            binding = ListItemBinding(
                view as LinearLayout,
                carsHeaderBinding,
                tvCarsHeaderSelectCar,
                1
            )
        }

        override fun bind(
            cars: List<Car>,
            adapterPosition: Int,
            numberOfPassengersByType: Map<PassengerType, NumberOfPassengers>
        ) {
            // Hands the timetable part of the header to TimetableItemBinder, passing a binding
            // built over itemView and the item fixed at construction.
            bindTimetableItem(TimetableItemBinding.bindTimetableItem(itemView), timetableItem)

            // enabled picks both text colours at once. It also controls the arrow and is passed to
            // the click callback below.
            val color = when (enabled) {
                true -> {
                    TextColors(
                        numberOfPassengersColor = R.color.colorTextNumberOfPassengersEnabled,
                        numberOfPassengersByTypeColor = R.color.colorTextNumberOfPassengersByTypeEnabled
                    )
                }
                false -> {
                    TextColors(
                        numberOfPassengersColor = R.color.colorTextNumberOfPassengersDisabled,
                        numberOfPassengersByTypeColor = R.color.colorTextNumberOfPassengersByTypeDisabled
                    )
                }
            }

            binding.other.apply {
                selectPassengers.setTextColorRes(color.numberOfPassengersColor)
                // The total is used twice: once to choose the plural form and once as the number
                // shown in the text.
                selectPassengers.text = ResourceUtils.getQuantityString(
                    R.plurals.passengers,
                    FragmentUtils.getTotalPassengers(numberOfPassengersByType),
                    FragmentUtils.getTotalPassengers(numberOfPassengersByType)
                )

                layout.setTextColorRes(color.numberOfPassengersByTypeColor)

                val context = this@CarsHeaderViewHolder.itemView.context
                // All three passenger types are always appended, even with a count of 0, each as
                // "<label> - <count>, ", and only the adult label keeps its case. For 2 adults, 1
                // child with seat and none without, the result is "<adult> - 2, <child with seat>
                // - 1, <child without seat> - 0" once the trailing separator is dropped.
                val builder = StringBuilder()
                builder.appendPassengerType(
                    context = context,
                    passengerType = PassengerType.ADULT,
                    count = FragmentUtils.getAdultCount(numberOfPassengersByType),
                    lowercaseText = false
                )
                builder.appendPassengerType(
                    context = context,
                    passengerType = PassengerType.CHILD_WITH_SEAT,
                    count = FragmentUtils.getChildWithSeatCount(numberOfPassengersByType),
                    lowercaseText = true
                )
                builder.appendPassengerType(
                    context = context,
                    passengerType = PassengerType.CHILD_WITHOUT_SEAT,
                    count = FragmentUtils.getChildWithoutSeatCount(numberOfPassengersByType),
                    lowercaseText = true
                )
                // Drop the trailing ", "
                layout.text = builder.dropLast(2)

                ivCarsHeaderArrow.setVisible(enabled)

                // The click reports enabled as isTitleVisible. The listener is set whether or not
                // the header is enabled.
                cardView.setOnClickListener {
                    onNumberOfPassengersClick(enabled)
                }
            }

            // The title inserts the car type's lowercaseRu value into the title_select_car string.
            binding.textView.text = this.itemView.context.getString(
                R.string.title_select_car,
                carType.lowercaseRu
            )
        }

        /**
         * Pair of colour resource IDs, one for the passenger total and one for the per-type
         * breakdown, chosen together from enabled.
         */
        data class TextColors(
            @ColorRes val numberOfPassengersColor: Int,
            @ColorRes val numberOfPassengersByTypeColor: Int
        )

        /**
         * Appends one "<label> - <count>, " entry. The label comes from the type's headerResId.
         * When lowercaseText is set, it is lowercased with LanguageUtils.getLocaleOrDefault()
         * rather than the system default.
         */
        private fun StringBuilder.appendPassengerType(
            context: Context,
            passengerType: PassengerType,
            lowercaseText: Boolean,
            count: Int
        ) {
            var text = context.getString(passengerType.headerResId)
            if (lowercaseText) {
                text = text.lowercase(LanguageUtils.getLocaleOrDefault())
            }
            append("$text - $count, ")
        }

    }

}
