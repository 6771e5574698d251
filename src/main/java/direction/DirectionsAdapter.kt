/*
 * RecyclerView adapter over a fixed list of DirectionParameter rows, all inflated from one
 * CheckedItemBinding layout. Binding writes the direction's title and checked state into the row's
 * checked text view and routes clicks through the holder to the onClick given here.
 */
package direction

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CheckedItemBinding


internal class DirectionsAdapter(
  private val layoutInflater: LayoutInflater,
  private val directions: List<DirectionParameter>,
  private val onClick: (Direction) -> Unit,
) : RecyclerView.Adapter<DirectionViewHolder>() {

  override fun getItemCount() = directions.size

  override fun onBindViewHolder(holder: DirectionViewHolder, position: Int) {
    val directionWithSelection = directions[position]
    val direction = directionWithSelection.direction
    val isSelected = directionWithSelection.isChecked

    val binding = CheckedItemBinding.bind(holder.itemView)

    binding.secondaryText.text = direction.getTitle(holder.itemView.context)
    binding.secondaryText.isChecked = isSelected
    // The listener is replaced on every bind, so a recycled view reports the direction at its
    // current position, not one it showed earlier.
    binding.secondaryText.setOnClickListener {
      holder.onClick(direction)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, @Suppress("UNUSED_PARAMETER") viewType: Int): DirectionViewHolder {
    val view = CheckedItemBinding.inflate(layoutInflater, parent, false).root
    return DirectionViewHolder(view, onClick)
  }
}
