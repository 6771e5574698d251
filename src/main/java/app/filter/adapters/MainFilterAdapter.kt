/*
 * Binds SeatFeature rows to a layout with a title, an optional description, an optional icon and a
 * switch.
 */
package app.filter.adapters

import android.view.View
import app.binding.ListItemMainFilterBinding
import app.catalog.SeatFeature
import by.rw.client.R
import views.ViewUtils

internal class MainFilterAdapter(
  items: Array<SeatFeature>,
  isChecked: (SeatFeature) -> Boolean,
  onCheckedChange: (SeatFeature, Boolean) -> Unit,
) : BaseFilterAdapter<SeatFeature>(
  items,
  isChecked,
  onCheckedChange,
  R.layout.list_item_main_filter,
) {

  override fun bindItem(view: View, type: SeatFeature) {
    val binding = ListItemMainFilterBinding.bind(view)
    val ctx = binding.root.context
    binding.tvMainFilterItemHeader.text = ctx.getText(type.titleRes)
    if (type.descriptionRes != null) {
      binding.tvMainFilterItemText.text = ctx.getText(type.descriptionRes)
    }
    // Visibility is reset on every bind, so a recycled row that showed a description hides it when
    // the new item has none.
    binding.tvMainFilterItemText.visibility = ViewUtils.toVisibility(type.descriptionRes != null)
    if (type.iconRes != null) {
      binding.ivMainFilterItemIcon.setImageResource(type.iconRes)
    }
    // The icon follows the same rule: it is shown only when iconRes is non-null, whatever the row
    // showed before.
    binding.ivMainFilterItemIcon.visibility = ViewUtils.toVisibility(type.iconRes != null)
    // Toggling the switch reports the change through onCheckedChange for this feature.
    bindCheckState(binding.switchMainFilterItem, type)
  }
}
