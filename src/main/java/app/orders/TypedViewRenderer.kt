package app.orders

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.orders.details.OrderDetailsAdapter2
import recycler.ViewRenderer

/**
 * A [ViewRenderer] of an unnumbered order's details row whose binding has the type [B]: the
 * subclass inflates and binds [B]; [bind] renders the row.
 */
internal abstract class TypedViewRenderer<B : ViewBinding>(
    holder: OrderDetailsAdapter2.TicketViewHolder,
    data: Any,
    container: ViewGroup
) : ViewRenderer<OrderDetailsAdapter2.TicketViewHolder, Any>(holder, data, container) {

    abstract fun inflate2(parent: ViewGroup): B

    abstract fun bind2(dataItem: Any, binding: B)

    override fun inflate(container: ViewGroup): ViewBinding = inflate2(container)

    @Suppress("UNCHECKED_CAST")
    override fun bind(data: Any, binding: ViewBinding) = bind2(data, binding as B)

    /** Renders the row into its container. */
    fun bind() = render()
}
