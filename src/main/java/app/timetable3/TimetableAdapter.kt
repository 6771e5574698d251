/*
 * Lays out a RecyclerView timetable as one header row, one row per TimetableItem and one footer
 * row, and binds each row through the binders it was given. onCreateViewHolder inflates a layout
 * for each view type and wraps it in a TimetableViewHolder that carries these same binder
 * instances. onBindViewHolder then reads header, footer and row state from the holder. The update
 * methods change the shared header and item binders and then ask RecyclerView to rebind, which is
 * how sort and currency changes reach rows already on screen. Item positions are shifted by one
 * because the header sits at position 0.
 */
package app.timetable3

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.order.sort.OrderSortType
import app.support.RouteWithTransfersBinder
import views.setVisible
import by.syvetia.railwayclient.domain.model.entities.timetable.TimetableItem
import by.rw.client.R

/**
 * uOrderType is passed unchanged into every plain train row bind.
 */
@Suppress("LongParameterList")
class TimetableAdapter(
    val headerBinder: TimetableHeaderBinder,
    val footerBinder: PendingResultCompleteListener,
    val itemBinder: TimetableItemBinder,
    val routeWithTransfersBinder: RouteWithTransfersBinder,
    val uOrderType: OrderSortType
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list does not notify RecyclerView by itself. Row positions map to
     * items[position - 1].
     */
    var items: List<TimetableItem> = emptyList()

    /**
     * Sets whether the header's departed-trains card is visible. It is read only when the header
     * is bound.
     */
    var showDepartedTrains: Boolean = false

    /**
     * Chooses which string the header's departed-trains text shows. It is read only when the
     * header is bound.
     */
    var departedTrainsHidden: Boolean = false

    /**
     * Two fixed rows surround the items. With three items there are five rows, and an empty list
     * still gives a header at 0 and a footer at 1.
     */
    override fun getItemCount(): Int =
        items.size + 2 // header + footer

    /**
     * Types are 0 for the header, 1 for the footer, 2 for a plain train row and 3 for a route with
     * transfers. They must match the cases in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (position) {
        0 -> 0
        itemCount - 1 -> 1
        else -> {
            // The header and footer checks come first, so only positions 1 to itemCount - 2 index
            // into items. With three items, position 2 reads items[1].
            val item = items[position - 1]

            // A row with a routeWithTransfer gets type 3, so it is inflated from the transfer
            // layout instead of the train layout.
            if (item.routeWithTransfer != null) 3 else 2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TimetableViewHolder).apply {
            when (position) {
                0 -> {
                    // Each lookup throws if the inflated header lacks that view, so a layout
                    // missing any of these IDs fails on its first bind. Two of the results are
                    // only checked and never used.
                    val cvDepartedTrains = ViewBindings.findChildViewById<CardView>(itemView, R.id.cv_departed_trains)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " +
                                itemView.resources.getResourceName(R.id.cv_departed_trains)
                        )
                    ViewBindings.findChildViewById<AppCompatTextView>(itemView, R.id.label_sort_value)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " +
                                itemView.resources.getResourceName(R.id.label_sort_value)
                        )
                    ViewBindings.findChildViewById<LinearLayout>(itemView, R.id.ll_departed_trains)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " +
                                itemView.resources.getResourceName(R.id.ll_departed_trains)
                        )
                    val textCurrencySelection =
                        ViewBindings.findChildViewById<AppCompatTextView>(itemView, R.id.text_currency_selection)
                            ?: throw NullPointerException(
                                "Missing required view with ID: " +
                                    itemView.resources.getResourceName(R.id.text_currency_selection)
                            )
                    val textSortValue =
                        ViewBindings.findChildViewById<AppCompatTextView>(itemView, R.id.text_sort_value)
                            ?: throw NullPointerException(
                                "Missing required view with ID: " +
                                    itemView.resources.getResourceName(R.id.text_sort_value)
                            )
                    val tvDepartedTrains =
                        ViewBindings.findChildViewById<AppCompatTextView>(itemView, R.id.tv_departed_trains)
                            ?: throw NullPointerException(
                                "Missing required view with ID: " +
                                    itemView.resources.getResourceName(R.id.tv_departed_trains)
                            )

                    // Texts and clicks come from the shared header binder, so values set by
                    // updateSortingPolicy or updateCurrency appear on the next bind.
                    textSortValue.text = timetableHeaderBinder.sortOption.label
                    textSortValue.setOnClickListener { timetableHeaderBinder.onSortClick() }
                    textCurrencySelection.text = timetableHeaderBinder.title
                    textCurrencySelection.setOnClickListener { timetableHeaderBinder.onCurrencyClick() }
                    cvDepartedTrains.setVisible(showDepartedTrains)
                    cvDepartedTrains.setOnClickListener { timetableHeaderBinder.onDepartedToggleClick() }
                    tvDepartedTrains.setText(
                        if (departedTrainsHidden) R.string.hide_departed_trains else R.string.show_departed_trains
                    )
                }

                // The footer root must be a LinearLayout. The whole footer is clickable, while
                // only the inner layout's visibility follows showRouteWithTransfers.
                itemCount - 1 -> {
                    val llRouteWithTransfers =
                        ViewBindings.findChildViewById<LinearLayout>(itemView, R.id.ll_route_with_transfers)
                            ?: throw NullPointerException(
                                "Missing required view with ID: " +
                                    itemView.resources.getResourceName(R.id.ll_route_with_transfers)
                            )
                    val footerRoot = itemView as LinearLayout
                    llRouteWithTransfers.setVisible(timetableFooterBinder.showRouteWithTransfers)
                    footerRoot.setOnClickListener { timetableFooterBinder.onRouteWithTransfersClick() }
                }

                else -> {
                    // This uses the same position-minus-one mapping as getItemViewType, so the
                    // branch taken here matches the layout inflated for this row.
                    val item = items[position - 1]
                    val routeWithTransfer = item.routeWithTransfer

                    if (routeWithTransfer != null) {
                        routeWithTransfersBinder.bind(itemView, routeWithTransfer)
                    } else {
                        // Plain rows hide travel dates and show feature icons.
                        timetableItemBinder.bind(
                            view = itemView,
                            timetableItem = item,
                            showDates = false,
                            showFeatureIcons = true,
                            uOrderType = uOrderType
                        )
                    }
                }
            }
        }
    }

    /**
     * Unknown types throw. Each case inflates a layout that onBindViewHolder later searches by ID.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        0 -> createHolder(R.layout.timetable_header, parent)

        1 -> createHolder(R.layout.timetable_footer, parent)

        2 -> createHolder(R.layout.list_item_timetable, parent)

        3 -> createHolder(R.layout.list_item_route_with_transfer, parent)

        else -> error("Unexpected view type")
    }

    /**
     * Inflates without attaching, because RecyclerView adds the view itself. The holder gets this
     * adapter's binder instances.
     */
    fun createHolder(layoutId: Int, parent: ViewGroup): TimetableViewHolder =
        TimetableViewHolder(
            headerBinder,
            footerBinder,
            itemBinder,
            routeWithTransfersBinder,
            LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        )

    /** Shows [policy] in the header; the rows are re-sorted by the view model. */
    fun updateSortingPolicy(policy: app.timetable.sort.SortingPolicy) {
        // The header holder holds this same binder object, so changing it and rebinding row 0 is
        // enough to refresh the sort label.
        headerBinder.sortOption = policy
        notifyItemChanged(0)
    }

    /** Shows prices in [currency]: the header's code and each row's label and exchange rate. */
    fun updateCurrency(currency: app.board2.Rate) {
        // Every row's price depends on the rate and the label, so all rows are rebound, not just
        // the header.
        headerBinder.title = currency.code
        itemBinder.currencyLabel = currency.code
        itemBinder.exchangeRate = currency.rate
        notifyDataSetChanged()
    }
}
