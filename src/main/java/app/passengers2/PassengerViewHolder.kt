/*
 * Plain holder for a passenger row view, with a view type constant of 0.
 */
package app.passengers2

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class PassengerViewHolder(
    view: View,
) : RecyclerView.ViewHolder(view) {

    companion object {
        const val VIEW_TYPE = 0
    }
}
