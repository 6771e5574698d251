/*
 * A plain holder that only carries the inflated row view for the filter adapters.
 */
package app.filter.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class FilterViewHolder(v: View) : RecyclerView.ViewHolder(v)
