/*
 * Row holder that carries the click callback the adapter calls with a rate.
 */
package app.selection2

import android.view.View
import app.board2.Rate
import app.recycler.BaseViewHolder

internal class SelectionViewHolder(
        val onClick: (Rate) -> Unit,
        view: View
) : BaseViewHolder(
        view
)
