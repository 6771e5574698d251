/*
 * Serves two item kinds through one class. The CarType constructor inflates list_item_car_type,
 * and the TrainType constructor inflates list_item_train_type. Because an instance holds only one
 * array, all of its rows share one layout, and bindItem picks the matching binding by checking
 * each item's runtime type.
 */
package app.filter.adapters

import android.view.View
import app.binding.ListItemCarTypeBinding
import app.binding.ListItemTrainTypeBinding
import app.catalog.CarType
import app.catalog.TrainType
import by.rw.client.R
import catalog.CatalogItem as FilterItem

internal class TransportTypeAdapter : BaseFilterAdapter<FilterItem> {

  constructor(
    items: Array<CarType>,
    isChecked: (FilterItem) -> Boolean,
    onCheckedChange: (FilterItem, Boolean) -> Unit,
  ) : super(items, isChecked, onCheckedChange, R.layout.list_item_car_type)

  constructor(
    items: Array<TrainType>,
    isChecked: (FilterItem) -> Boolean,
    onCheckedChange: (FilterItem, Boolean) -> Unit,
  ) : super(items, isChecked, onCheckedChange, R.layout.list_item_train_type)

  override fun bindItem(view: View, type: FilterItem) {
    // An item that is neither CarType nor TrainType matches no branch and is left unbound.
    when (type) {
      is CarType -> {
        val binding = ListItemCarTypeBinding.bind(view)
        binding.tvFilterItemCarType.text = type.localizedName()
        bindCheckState(binding.cbFilterItemCarType, type)
      }
      is TrainType -> {
        val binding = ListItemTrainTypeBinding.bind(view)
        // Train rows also show an icon, which car rows lack.
        binding.ivFilterItemTrainType.setImageResource(type.iconRes)
        binding.tvFilterItemTrainType.text = type.typeName()
        bindCheckState(binding.cbFilterItemTrainType, type)
      }
    }
  }
}
