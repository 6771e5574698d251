/*
 * Feeds a RecyclerView from a fixed array of filter items. Each row is inflated from one layout
 * resource and handed to the subclass through bindItem. Check state is read through the isChecked
 * lambda, and user changes are reported through onCheckedChange; both are supplied by the caller.
 */
package app.filter.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import catalog.CatalogItem as FilterItem

abstract class BaseFilterAdapter<T : FilterItem>(
  private val items: Array<out T>,
  protected val isChecked: (T) -> Boolean,
  protected val onCheckedChange: (T, Boolean) -> Unit,
  @LayoutRes private val layoutId: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  override fun getItemCount(): Int {
    return items.size
  }

  abstract fun bindItem(view: View, item: T)

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // The cast holds because onCreateViewHolder never creates any holder other than
    // FilterViewHolder.
    val view = (holder as FilterViewHolder).itemView
    bindItem(view, items[position])
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
    return FilterViewHolder(view)
  }

  protected fun bindCheckState(button: CompoundButton, item: T) {
    // Rows are recycled, so the old listener is cleared first. Otherwise setting isChecked for the
    // new item would fire onCheckedChange for the previous item.
    button.setOnCheckedChangeListener(null)
    button.isChecked = isChecked(item)
    button.setOnCheckedChangeListener { _, isChecked ->
      onCheckedChange(item, isChecked)
    }
  }
}
