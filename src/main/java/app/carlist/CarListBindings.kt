package app.carlist

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import app.binding.CarsHeaderBinding
import app.binding.ListItemBinding
import app.binding.PriceLayoutBinding
import app.binding.TimetableItemBinding
import app.catalog.CarType
import by.syvetia.railwayclient.domain.model.entities.Car
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import recycler.TimetableItemBinder

/** The lowest of a car's two prices, shown as "from"; null when the car has one price. */
val Car.priceFrom: String? get() = altPrice

/** The car type's name (R.array.car_types) in lower case, for "select a <type> car". */
val CarType.lowercaseRu: String get() = lowerCaseName()

/** The price text of the price block. */
val PriceLayoutBinding.tvSeatPrice get() = layoutError

/** The currency text of the price block. */
val PriceLayoutBinding.tvSeatPriceCurrency get() = textError

/** The header's "select car" title. */
val ListItemBinding.textView: AppCompatTextView get() = stationFullName

/** The header's passenger-count card (layout_select_number_of_passengers, kind 1). */
val ListItemBinding.other: CarsHeaderViews get() = CarsHeaderViews(childView as CarsHeaderBinding)

/** Typed views of a kind-1 [CarsHeaderBinding] (its fields are filled by position). */
class CarsHeaderViews(binding: CarsHeaderBinding) {
    val cardView = binding.cardView as CardView
    val ivCarsHeaderArrow = binding.passengersCount as AppCompatImageView
    val selectPassengers = binding.selectPassengers as AppCompatTextView
    val layout = binding.layout as AppCompatTextView
}

/** Fills the timetable section of a row. */
internal fun TimetableItemBinder.bindTimetableItem(binding: TimetableItemBinding, timetableItem: TimetableItem) =
    TimetableItemBinder.Helper.bindTimetableItem(this, binding, timetableItem)
