/*
 * Fills a timetable row binding from a TimetableItem with times, stations, dates, duration, train
 * number and train type, and hides the route line. The companion bind is a static entry point that
 * forwards to Helper.bindTimetableItem.
 */
package recycler

import android.view.View
import androidx.fragment.app.k0_2
import app.binding.TimetableItemBinding
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import by.rw.client.R

internal interface TimetableItemBinder {

  object Helper {
    @JvmStatic
    fun bindTimetableItem(binder: TimetableItemBinder, binding: TimetableItemBinding, timetableItem: TimetableItem) {
      val baseInfo = binding.cruisingLayout
      val context = baseInfo.root.context

      baseInfo.fromTime.text = timetableItem.fromTimeFormatted
      baseInfo.fromStation.text = timetableItem.fromStationName
      // Both dates go through the train_date format, with the preformatted date as its only
      // argument.
      baseInfo.fromDate.text = context.getString(R.string.train_date, timetableItem.fromDateFormatted)
      baseInfo.toTime.text = timetableItem.toTimeFormatted
      baseInfo.toStation.text = timetableItem.toStationName
      baseInfo.toDate.text = context.getString(R.string.train_date, timetableItem.toDateFormatted)
      // The duration format takes hours first, then minutes.
      baseInfo.duration.text = context.getString(
        R.string.train_duration_with_dashes,
        timetableItem.durationHours,
        timetableItem.durationMinutes
      )

      binding.trainTypeText.text = timetableItem.trainName
      binding.trainNumberText.text = timetableItem.trainNumber
      // The result's first value becomes the type text and its second is set as the icon's image
      // resource id.
      val trainType = k0_2.F(timetableItem.trainType)
      binding.trainTypeText.text = trainType.first
      binding.trainTypeIcon.setImageResource(trainType.second)

      // GONE removes the route text from layout, so it takes no space.
      binding.routeText.visibility = View.GONE
    }
  }

  companion object {
    /** Fills the timetable row [binding] with [timetableItem]. */
    @JvmStatic
    fun bind(binder: TimetableItemBinder, binding: TimetableItemBinding, timetableItem: TimetableItem) =
      Helper.bindTimetableItem(binder, binding, timetableItem)
  }
}
