/*
 * Shows saved favorite trains in a RecyclerView list built on EditableListAdapter, using one row
 * layout for TrainFavorite items and another for every other item. getItemViewType picks the type,
 * onCreateViewHolder inflates the matching layout, and bindItem fills in only the train rows. It
 * also routes clicks on the row and on the remove button to the holder. The empty-list text comes
 * from getEmptyText, which is read once from resources. replacePositionBasedItems passes a new
 * list to updateItems.
 */
package app.favorites2

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.k0_2
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings as ViewLookup
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.domain.model.entities.favorites.TrainFavorite
import by.rw.client.R
import app.events.config.ResourceUtils
import app.editablelist.EditableListAdapter
import app.editablelist.EditableListListener
import app.route.ListItem
import views.ViewUtils

class FavoritesAdapter(listener: EditableListListener) : EditableListAdapter(listener) {
    private val emptyMessage: String = ResourceUtils.getString(R.string.favorite_trains_empty_message)

    /**
     * Type 1 marks a TrainFavorite row and 0 marks any other item; onCreateViewHolder depends on
     * these same two values.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items.get(position) is TrainFavorite) 1 else 0
    }

    /**
     * Any type other than 1 gets the empty-item layout, and the type is also passed on to the
     * holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FavoritesViewHolder(
            inflateItemView(
                parent,
                if (viewType == 1) R.layout.fragment_favorites_train_item else R.layout.fragment_favorites_empty_item
            ), viewType
        )
    }

    /**
     * Binds only TrainFavorite rows and leaves other items as inflated. The five child views are
     * looked up in a fixed order, and the first one found missing is named in a
     * NullPointerException. For example, if the layout lacks text_view_train_name, the message
     * carries that resource name.
     */
    override fun bindItem(holder: ItemViewHolder, dataItem: ListItem) {
        if (dataItem is TrainFavorite) {
            val itemView = holder.itemView
            val id: Int
            val buttonRemove: ImageButton? = ViewLookup.findChildViewById(itemView, R.id.button_remove)
            if (buttonRemove != null) {
                val dividerHorizontal: View? = ViewLookup.findChildViewById(itemView, R.id.divider_horizontal)
                if (dividerHorizontal != null) {
                    val imageTrainType: ImageView? = ViewLookup.findChildViewById(itemView, R.id.image_train_type)
                    if (imageTrainType != null) {
                        val textViewTrainName: TextView? =
                            ViewLookup.findChildViewById(itemView, R.id.text_view_train_name)
                        if (textViewTrainName != null) {
                            val textViewTrainType: TextView? =
                                ViewLookup.findChildViewById(itemView, R.id.text_view_train_type)
                            if (textViewTrainType != null) {
                                val constraintLayout = itemView as ConstraintLayout

                                // Rows are recycled, so the divider is set in both branches: it is
                                // hidden on the first row and shown on every later one.
                                if (holder.adapterPosition == 0) {
                                    ViewUtils.hide(dividerHorizontal)
                                } else {
                                    ViewUtils.show(dividerHorizontal)
                                }

                                val train = dataItem as TrainFavorite
                                // The first value of the pair is used as the type label and the
                                // second as the icon resource ID.
                                val trainTypePair: Pair<*, *> = k0_2.F(train.trainType)
                                // The title joins the train number and name through the
                                // divided_with_comma format string.
                                textViewTrainName.setText(
                                    Application.appComponent.context.getString(
                                        R.string.divided_with_comma,
                                        train.trainNumber,
                                        train.trainName
                                    )
                                )
                                imageTrainType.setImageResource((trainTypePair.second as Number).toInt())
                                textViewTrainType.setText(trainTypePair.first as CharSequence?)

                                // The same holder handles clicks on the whole row and on the
                                // remove button.
                                holder.itemView.setOnClickListener(holder)
                                buttonRemove.setOnClickListener(holder)
                                return
                            }
                            id = R.id.text_view_train_type
                        } else {
                            id = R.id.text_view_train_name
                        }
                    } else {
                        id = R.id.image_train_type
                    }
                } else {
                    id = R.id.divider_horizontal
                }
            } else {
                id = R.id.button_remove
            }

            // Reached only when one of the lookups above returned null, so id holds the first view
            // that was missing.
            val resourceName = itemView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    /**
     * Returns the message loaded once when the adapter was constructed.
     */
    override fun getEmptyText(): String {
        return emptyMessage
    }

    inner class FavoritesViewHolder(view: View, viewType: Int) : ItemViewHolder(view, viewType)

    /** Shows [trains] in place of the current rows. */
    fun replacePositionBasedItems(trains: List<ListItem>) {
        updateItems(trains)
    }
}
