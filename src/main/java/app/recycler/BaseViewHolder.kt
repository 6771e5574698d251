package app.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The base of the app's list view holders. */
abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
