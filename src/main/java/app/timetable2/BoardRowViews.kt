package app.timetable2

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.binding.PelneTroDirectionBinding
import app.binding.TimetableItemBinding
import app.binding.TimetableItemBinding3

// The views of the station board's rows under the names the board's view holders use.

/** The direction selector's card. */
val PelneTroDirectionBinding.cvPelneTroDirection: CardView get() = cardDirection

/** The "except on" row of a board train. */
val TimetableItemBinding3.llPelneTroCruisingModeExcept: LinearLayout get() = cruisingModeExcept

/** The parts of a board train's base row (TimetableItemBinding.bindRouteItem). */
val TimetableItemBinding.tabTypeLabel: TextView get() = labelTabType
val TimetableItemBinding.timeText: TextView get() = textTime
val TimetableItemBinding.trainNumberText: TextView get() = textTrainNumber
val TimetableItemBinding.routeText: TextView get() = textRoute
val TimetableItemBinding.trainTypeText: TextView get() = textTrainType
val TimetableItemBinding.trainTypeIcon: ImageView get() = imageTrainType
