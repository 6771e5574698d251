/*
 * Binds StationTimeSlot rows to checkable text views whose labels come from the times_of_day
 * string array.
 */
package app.filter.adapters

import app.events.config.ResourceUtils
import android.view.View
import app.binding.ListItemTimeOfDayBinding
import app.catalog.StationTimeSlot
import by.rw.client.R

internal class TimeOfDayAdapter(
  items: Array<StationTimeSlot>,
  isChecked: (StationTimeSlot) -> Boolean,
  onCheckedChange: (StationTimeSlot, Boolean) -> Unit,
) : BaseFilterAdapter<StationTimeSlot>(
  items,
  isChecked,
  onCheckedChange,
  R.layout.list_item_time_of_day,
) {

  override fun bindItem(view: View, type: StationTimeSlot) {
    val binding = ListItemTimeOfDayBinding.bind(view)
    binding.checkedTv.isChecked = isChecked(type)
    binding.checkedTv.setOnClickListener {
      // The callback receives the state the view is about to take, which is the negation of its
      // current state, before toggle() flips the view itself.
      onCheckedChange(type, !binding.checkedTv.isChecked)
      binding.checkedTv.toggle()
    }
    // type.index must lie within the times_of_day array, or the lookup throws.
    binding.checkedTv.text = ResourceUtils.getStringArray(R.array.times_of_day)[type.index]
  }
}
