/*
 * Holds one counter row; VIEW_TYPE 0 equals RecyclerView's default item view type.
 */
package app.passengers3

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class NumberOfPassengersViewHolder(view: View) : RecyclerView.ViewHolder(view) {

   companion object {
      const val VIEW_TYPE = 0
   }
}
