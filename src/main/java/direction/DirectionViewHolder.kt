/*
 * Row holder that carries the click callback DirectionsAdapter hands it for each bound direction.
 */
package direction

import android.view.View
import app.recycler.BaseViewHolder

internal class DirectionViewHolder(
  view: View,
  val onClick: (Direction) -> Unit,
) : BaseViewHolder(view) {
  companion object {

    const val DEFAULT_VIEW_TYPE = 0
  }
}
