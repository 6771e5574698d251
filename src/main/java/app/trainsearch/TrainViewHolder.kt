package app.trainsearch

import android.view.View
import app.railway.model.Train
import app.recycler.BaseViewHolder

/**
 * Holds one train row and its click callback.
 */
class TrainViewHolder(
    val onClick: (Train) -> Unit,
    view: View
) : BaseViewHolder(view) {

    companion object{
        /**
         * This matches RecyclerView's default view type 0, because the adapter does not override
         * getItemViewType.
         */
        const val ITEM_TYPE = 0
    }

}
