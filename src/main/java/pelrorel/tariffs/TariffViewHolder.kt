/*
 * Minimal RecyclerView holder for tariff rows, with view type 0.
 */
package pelrorel.tariffs

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class TariffViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        const val VIEW_TYPE: Int = 0
    }
}
