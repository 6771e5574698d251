/*
 * Feeds a RecyclerView with one header row followed by one row per car, creating the matching
 * CarViewHolder subclass for each view type. Configuration and callbacks are fixed at construction
 * and handed to each new holder. The mutable cars list and passenger map are passed whole to every
 * bind, and each holder takes what it needs using the raw position.
 */
package app.carlist

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.catalog.CarType
import app.carselection.PassengerType

import by.syvetia.railwayclient.domain.model.entities.Car
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import by.syvetia.railwayclient.presentation.carselection.passengers.NumberOfPassengers
import by.rw.client.R

internal class CarsAdapter(
    private val inflater: LayoutInflater,
    private val carsType: CarType,
    private val timetableItem: TimetableItem,
    private val enabled: Boolean,
    private val onCarClick: (Car) -> Unit,
    private val onHintClick: (String?) -> Unit,
    private val onSelectNumberOfPassengersClick: (isTitleVisible: Boolean) -> Unit,
    private val onRulesForTravelingWithBicycleClick: () -> Unit
) : RecyclerView.Adapter<CarViewHolder>() {

    /**
     * Both are read on every bind, so a new value reaches only rows bound after the assignment.
     */
    var cars: List<Car> = emptyList()
    var numberOfPassengersByType: Map<PassengerType, NumberOfPassengers> = emptyMap()

    /**
     * One extra slot for the header: an empty list still gives a count of 1, showing only the
     * header.
     */
    override fun getItemCount(): Int = cars.size + 1

    // The first position holds the header (view type 1)
    override fun getItemViewType(position: Int): Int =
        if (position == 0) 1 else CarViewHolder.CarItemViewHolder.ITEM_VIEW_TYPE

    /**
     * Header and car rows inflate different layouts. Any view type other than 0 or 1 raises
     * IllegalStateException through error.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CarViewHolder = when (viewType) {
        CarViewHolder.CarItemViewHolder.ITEM_VIEW_TYPE -> {
            CarViewHolder.CarItemViewHolder(
                carType = carsType,
                onCarClick = onCarClick,
                onHintClick = onHintClick,
                onRulesForTravelingWithBicycleClick = onRulesForTravelingWithBicycleClick,
                view = inflater.inflate(R.layout.list_item_car, parent, false)
            )
        }
        1 -> {
            CarViewHolder.CarsHeaderViewHolder(
                timetableItem = timetableItem,
                carType = carsType,
                enabled = enabled,
                onNumberOfPassengersClick = onSelectNumberOfPassengersClick,
                view = inflater.inflate(R.layout.list_item_cars_header, parent, false)
            )
        }
        else -> error("Unknown view type")
    }

    override fun onBindViewHolder(holder: CarViewHolder, position: Int) {
        // Passes the full list and the unadjusted position; CarItemViewHolder subtracts one
        // itself.
        holder.bind(cars, position, numberOfPassengersByType)
    }

}
