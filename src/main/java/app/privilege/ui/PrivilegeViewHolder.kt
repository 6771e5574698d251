/*
 * Plain RecyclerView holder for a privilege row, exposing its view and view type 0.
 */
package app.privilege.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PrivilegeViewHolder(
    val view: View,
) : RecyclerView.ViewHolder(view) {

    companion object {
        const val viewType = 0
    }

}
