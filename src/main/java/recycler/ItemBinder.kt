package recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds one data item and its holder; bind() passes both to onBind.
 */
abstract class ItemBinder<DataType : Any, VH>(
  val data: DataType?,
  val holder: VH?
)
  where VH : RecyclerView.ViewHolder, VH : View.OnClickListener {

  fun bind() {
    if (data != null && holder != null) onBind(data, holder)
  }

  /** The basket rows' name for [bind]: binds only when both the item and its holder are there. */
  fun render() = bind()

  abstract fun onBind(data: DataType, holder: VH)
}
