/*
 * Shows a carriage's seats as a grid for selection. onViewCreated reads the carriage data from its
 * own arguments and passes it, with a CarSelection built from the parent's arguments, to
 * SeatsSelectionSetup. SeatsAdapter keeps its own copy of the seats and draws each one as a
 * TextView whose view states mirror the seat's flags. It turns clicks back into seats through the
 * RecyclerView it is attached to. GridSpacingDecoration spaces the cells, and errors reach the
 * user through an InfoDialog on the child fragment manager.
 */
package by.syvetia.railwayclient.presentation.seatselection

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.carseat.CarSeat
import app.selvodor.CarSelection
import by.syvetia.railwayclient.data.api.dto.carriages.CarriageDTO
import by.syvetia.railwayclient.domain.model.Carriage
import by.syvetia.railwayclient.utils.dialogs.InfoDialog
import by.kirich1409.viewbindingdelegate.viewBinding
import by.rw.client.R
import com.google.gson.internal.FragmentUtils
import carselection.CarBundleReader

class ListSeatsSelectionFragment : Fragment(R.layout.fragment_seats_selection_list) {

    val binding by viewBinding(SeatsBinder())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = FragmentUtils.requireFragmentArguments(this)
        // The DTO may be absent and stays nullable, while CARRIAGE is required and throws below if
        // missing.
        val carriageDTO = args.getParcelable<CarriageDTO>("CARRIAGE_DTO")
        val carriage = args.getParcelable<Carriage>("CARRIAGE")!!
        val isSeatSelectionAvailable = args.getBoolean("IS_SEAT_SELECTION_AVAILABLE")

        FragmentUtils.withParentArguments(this) { _, parentArgs ->
            SeatsSelectionSetup(
                this,
                carriage,
                isSeatSelectionAvailable,
                carriageDTO,
            ).invoke(CarSelection(parentArgs, CarBundleReader(), null))
        }
    }

    /**
     * One listener, the adapter itself, serves every item view, and the seat is looked up by
     * position only at click time, so it stays right after the list changes.
     */
    open class SeatsAdapter(
        private val onSeatClick: (CarSeat) -> Unit,
    ) : RecyclerView.Adapter<SeatsAdapter.SeatViewHolder>(), View.OnClickListener {

        private val items = mutableListOf<CarSeat>()

        /**
         * This is held only while attached; after detach it is null and clicks are ignored.
         */
        private var recyclerView: RecyclerView? = null

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            this.recyclerView = recyclerView
        }

        override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
            this.recyclerView = null
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeatViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.seat_list_selection_view, parent, false) as TextView
            view.setOnClickListener(this)
            return SeatViewHolder(view)
        }

        override fun onBindViewHolder(holder: SeatViewHolder, position: Int) {
            // The seat flags drive the view's enabled, selected and activated states, so the
            // cell's look follows whatever state lists its layout defines; a disabled cell also
            // gets no click callbacks.
            items[position].run {
                holder.label.text = seatNumberLiteral
                holder.label.isEnabled = isAvailable
                holder.label.isSelected = isSelected
                holder.label.isActivated = isInSpan
            }
        }

        /**
         * The diff is computed while items still holds the old seats, because the callback reads
         * that same list object as oldList.
         */
        fun updateSeats(newSeats: List<CarSeat>) {
            SeatsDiffCallback(
                newList = newSeats,
                oldList = items,
            ).let {
                DiffUtil.calculateDiff(it)
            }.dispatchUpdatesTo(this)

            // Clearing must come after the diff, since oldList and items are one list.
            items.clear()
            items.addAll(newSeats)
            notifyDataSetChanged()
        }

        override fun onClick(itemView: View) {
            recyclerView?.let { rv ->
                val position = rv.getChildAdapterPosition(itemView)
                // For a view with no adapter position, getChildAdapterPosition returns -1,
                // getOrNull yields null and the click is dropped.
                val seat = items.getOrNull(position) ?: return@let
                onSeatClick.invoke(seat)
            }
        }

        class SeatViewHolder(val label: TextView) : RecyclerView.ViewHolder(label)

        class SeatsDiffCallback(
            private val newList: List<CarSeat>,
            private val oldList: List<CarSeat>,
        ) : DiffUtil.Callback() {
            override fun getOldListSize() = oldList.size

            override fun getNewListSize() = newList.size

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldList[oldItemPosition] == newList[newItemPosition]
            }

            /**
             * Every old and new position counts as the same item, so DiffUtil finds no moves. Only
             * inequality of CarSeat via equals marks a change, plus inserts or removals when the
             * sizes differ.
             */
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return true
            }
        }
    }

    // Splits the spacing between the columns so that every cell gets the same total;
    // the outer edges get spacing only when includeEdge is set.
    class GridSpacingDecoration(
        @DimenRes dimenRes: Int,
        context: Context,
        private val includeEdge: Boolean,
    ) : RecyclerView.ItemDecoration() {

        /**
         * The spacing is held in whole pixels.
         */
        private val sp = context.resources.getDimensionPixelSize(dimenRes)

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Only grid layouts get offsets; with any other layout manager every cell keeps zero
            // spacing.
            if (parent.layoutManager !is GridLayoutManager) return

            val columnNumber = (parent.layoutManager as GridLayoutManager).spanCount
            val position = parent.getChildAdapterPosition(view)
            // order is the cell's column, counted from 0.
            val order = position % columnNumber

            // Worked example with sp 12 and 3 columns, edges included: lefts 12, 8, 4 and rights
            // 4, 8, 12. Each cell gets 16, and each inner gap is 4 plus 8, which is 12. Without
            // edges: lefts 0, 4, 8 and rights 8, 4, 0, which gives the same 12 gaps and nothing at
            // the borders. Integer division can shift a pixel when sp doesn't divide evenly.
            if (includeEdge) {
                outRect.left = sp - order * sp / columnNumber
                outRect.right = (order + 1) * sp / columnNumber

                // With edges, only the first row gets top spacing, and every row gets bottom
                // spacing.
                if (position < columnNumber) {
                    outRect.top = sp
                }
                outRect.bottom = sp
            } else {
                outRect.left = order * sp / columnNumber
                outRect.right = sp - (order + 1) * sp / columnNumber
                // Without edges, spacing goes only above each row after the first, so it sits
                // between rows.
                if (position >= columnNumber) {
                    outRect.top = sp
                }
            }
        }
    }

    /**
     * The dialog is titled with the attention string and shown through childFragmentManager, so it
     * belongs to this fragment.
     */
    fun showError(message: String) {
        InfoDialog().apply {
            title = this@ListSeatsSelectionFragment.getString(R.string.attention_dialog_title)
            info = message
        }.showInfo(childFragmentManager)
    }

    companion object

    /** The seat grid's adapter under the name the list setup and the seat observers use. */
    class SeatAdapter(onSeatClick: (CarSeat) -> Unit) : SeatsAdapter(onSeatClick) {
        /** Shows [seats] in place of the current ones. */
        fun submitSeats(seats: List<CarSeat>) = updateSeats(seats)
    }

    /** Shows [message] to the user in an attention dialog. */
    fun showMessage(message: String) = showError(message)
}
