package recycler

import android.widget.ImageView
import android.widget.TextView
import app.binding.RouteBaseBinding
import app.binding.TimetableItemBinding

// The views of a timetable row (list_item_timetable, bound by TimetableItemBinding.bindTimetableItem)
// under the names the row binder uses.

/** The row's route part (times, stations, dates and duration). */
val TimetableItemBinding.cruisingLayout: RouteBaseBinding get() = root as RouteBaseBinding

val TimetableItemBinding.trainTypeText: TextView get() = textTrainType
val TimetableItemBinding.trainNumberText: TextView get() = textTrainNumber
val TimetableItemBinding.routeText: TextView get() = textRoute
val TimetableItemBinding.trainTypeIcon: ImageView get() = imageTrainType

val RouteBaseBinding.fromTime: TextView get() = tvTimetableItemFromTime
val RouteBaseBinding.fromStation: TextView get() = tvTimetableItemFromStation
val RouteBaseBinding.fromDate: TextView get() = tvTimetableItemFromDate
val RouteBaseBinding.toTime: TextView get() = tvTimetableItemToTime
val RouteBaseBinding.toStation: TextView get() = tvTimetableItemToStation
val RouteBaseBinding.toDate: TextView get() = tvTimetableItemToDate
val RouteBaseBinding.duration: TextView get() = tvTimetableItemDuration
