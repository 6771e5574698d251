/*
 * Shows one tab's orders in a RecyclerView, mixing order rows with single status rows for the
 * empty, loading and error cases. The host pushes data through setState or submitList, which
 * replace the shared FilterList in state and rebind everything. getItemViewType maps each item's
 * class to a view type, onCreateViewHolder inflates the matching layout and onBindViewHolder fills
 * it. Button clicks and the binding of the last past order are reported through
 * OrderActionListener.
 */
package orders.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import by.rw.client.R
import by.rw.client.databinding.ListItemEmptyBinding
import by.rw.client.databinding.ListItemErrorBinding
import by.rw.client.databinding.ListItemLoadingBinding
import by.rw.client.databinding.ListItemUserOrderBinding as ListItemOrderBinding
import app.userorders.view.NumberedOrderAdapter
import app.userorders.view.UnnumberedOrderAdapter
import app.filter2.CheckboxFilter
import app.filter2.FilterList
import app.filter2.TextFilter
import app.filter2.ToggleFilter
import orders.NumberedOrder
import orders.OrderBase
import orders.OrderTab
import orders.OrderUserUnnumbered
import orders.state.OrdersState
import app.codes.ToggleKind
import registration.RegistrationInfo
import resourceutils.getResString
import resourceutils.getResStringArray
import views.hide
import views.show
import views.showIf

class OrdersAdapter(
    private val tabType: OrderTab,
    private val listener: OrderActionListener
) : RecyclerView.Adapter<OrdersAdapter.ViewHolder>() {

    /**
     * VIEW_TYPE_CHECKBOX is the empty-list row, and the two order codes share one layout.
     */
    companion object {
        const val VIEW_TYPE_ORDER = 1
        const val VIEW_TYPE_UNNUMBERED_ORDER = 2
        const val VIEW_TYPE_CHECKBOX = 0
        const val VIEW_TYPE_LOADING = 3
        const val VIEW_TYPE_ERROR = 4
    }

    interface OrderActionListener {
        fun onInfo(order: OrderUserUnnumbered)
        fun onGoToActivation(order: OrderUserUnnumbered)
        fun onOrderDetails(order: OrderBase)
        fun onRouteAction(orderInfo: ToggleKind)
        fun onLoadNextPage(lastOrder: OrderBase?)
    }

    inner class ViewHolder(
        val binding: ViewBinding,
        val viewType: Int
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        /**
         * Looks the row up in state and dispatches by button id. Each cast assumes the button sits
         * on the matching item type: the left action on a NumberedOrder, and the info and
         * activation buttons on an OrderUserUnnumbered. Any other pairing throws
         * ClassCastException.
         */
        override fun onClick(view: View) {
            val position = g()
            // RecyclerView reports NO_POSITION for a holder no longer tied to a row, such as one
            // being removed, so the click is dropped.
            if (position != RecyclerView.NO_POSITION) {
                val item = state.getItem(position)
                when (view.id) {
                    R.id.button_order_details -> listener.onOrderDetails(item as OrderBase)
                    R.id.button_info_left_action -> listener.onRouteAction(((item as NumberedOrder).registration.status))
                    R.id.button_info -> listener.onInfo(item as OrderUserUnnumbered)
                    R.id.button_go_to_activation -> listener.onGoToActivation(item as OrderUserUnnumbered)
                }
            }
        }

    }

    /**
     * Replaced as a whole by setState and submitList, and never edited in place here.
     */
    var state = FilterList()

    override fun getItemCount() = state.size

    /**
     * Anything not listed, including TextFilter, gets the error row.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            state.items[position] is CheckboxFilter -> VIEW_TYPE_CHECKBOX
            state.items[position] is NumberedOrder -> VIEW_TYPE_ORDER
            state.items[position] is OrderUserUnnumbered -> VIEW_TYPE_UNNUMBERED_ORDER
            state.items[position] is ToggleFilter -> VIEW_TYPE_LOADING
            state.items[position] is TextFilter -> VIEW_TYPE_ERROR
            else -> VIEW_TYPE_ERROR
        }
    }

    /**
     * bindOrderItem casts both order types to ListItemOrderBinding, and every unknown code falls
     * through to the error layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewBinding =
            when (viewType) {
                VIEW_TYPE_CHECKBOX ->
                    ListItemEmptyBinding.inflate(inflater, parent, false)
                VIEW_TYPE_ORDER ->
                    ListItemOrderBinding.inflate(inflater, parent, false)
                VIEW_TYPE_UNNUMBERED_ORDER ->
                    ListItemOrderBinding.inflate(inflater, parent, false)
                VIEW_TYPE_LOADING ->
                    ListItemLoadingBinding.inflate(inflater, parent, false)
                else ->
                    ListItemErrorBinding.inflate(inflater, parent, false)
            }
        return ViewHolder(viewBinding, viewType)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder.viewType) {
            VIEW_TYPE_ORDER -> bindOrderItem(holder, position)
            VIEW_TYPE_UNNUMBERED_ORDER -> bindOrderItem(holder, position)
            // A checked CheckboxFilter means a filter is active, so the filtered-empty title
            // replaces the tab's own empty title.
            VIEW_TYPE_CHECKBOX -> {
                val listitem = holder.binding as ListItemEmptyBinding
                listitem.imageEmpty.setImageResource(tabType.iconRes)
                val item = state.getItem(holder.g()) as CheckboxFilter
                listitem
                    .textEmptyTitle
                    .setText(
                        holder
                            .itemView
                            .context
                            .getString(
                                if (item.checked) R.string.empty_item_title_filtered
                                else tabType.emptyTitleRes
                            )
                    )
            }
            VIEW_TYPE_LOADING -> {
                val listItem = holder.binding as ListItemLoadingBinding
                val item = state.getItem(holder.g()) as ToggleFilter
                // Without the toggle, loading_orders is indexed by tab ordinal, so it needs one
                // entry per OrderTab in declaration order; the third tab reads index 2.
                if (item.enabled) {
                    listItem.textLoadingTitle.text = getResString(R.string.progress_order_archive_filter)
                } else {
                    listItem.textLoadingTitle.text = getResStringArray(
                        R.array.loading_orders
                    )[tabType.ordinal]
                }
            }
            VIEW_TYPE_ERROR ->
                bindErrorState(holder, state.errorMessage)
            else -> bindErrorState(holder, null)
        }
    }

    // CONTINUATION OF onBindViewHolder
    private fun bindErrorState(holder: ViewHolder, message: String?) {
        val errorListItem = holder.binding as ListItemErrorBinding
        val errorMessage = message ?: errorListItem.root.context.getString(R.string.something_went_wrong)
        errorListItem.imageError.setImageResource(tabType.iconRes)
        errorListItem.textError.text = errorMessage
    }

    // CONTINUATION OF onBindViewHolder
    private fun bindOrderItem(holder: ViewHolder, position: Int) {
        val item = state.items[position]
        // Bind the order into the route info frame
        val binding = holder.binding as ListItemOrderBinding
        when (item) {
            is NumberedOrder -> {
                NumberedOrderAdapter(holder, item, binding.frameForRouteInfo).render()
            }
            is OrderUserUnnumbered -> {
                UnnumberedOrderAdapter(holder, item, binding.frameForRouteInfo).render()
            }
        }
        // Show the bottom frame on the last item and request the next page of past orders
        if (position == itemCount - 1) {
            binding.frameBottomLast.show()
            // The last row must be an order for this cast. With 20 rows, binding position 19 on
            // the PAST tab with showAll set shows the spinner and passes that order to
            // onLoadNextPage. This runs on every bind of that row, so the listener may get the
            // same order more than once.
            val order = item as OrderBase
            val isFooterDisplayed = order.orderType == OrderTab.PAST && state.showAll
            binding.progressNextPageLoading.showIf(isFooterDisplayed)
            if (isFooterDisplayed) {
                listener.onLoadNextPage(order)
            }
        } else {
            // Recycled holders may still show the frame from an earlier last row, so it is hidden
            // explicitly.
            binding.frameBottomLast.hide()
        }
    }

    /** Shows the list of [ordersState]: its orders, or the loading, error or empty row. */
    fun setState(ordersState: OrdersState) {
        // notifyDataSetChanged rebinds every row, and no diff is computed between the old and new
        // lists.
        state = FilterList.map(ordersState.loadState, ordersState.isFiltered)
        notifyDataSetChanged()
    }

    /** Shows [orders] again (after the connection changed), keeping the current flags of the list. */
    fun submitList(orders: List<OrderBase>) {
        // Keeps the current error message and showAll, so the next-page footer still follows the
        // last past order.
        state = FilterList(orders.toMutableList<app.filter2.FilterItem>(), state.errorMessage, false, state.showAll)
        notifyDataSetChanged()
    }
}
