/*
 * Base renderer for one basket order row. render binds the row's order header, sets its title from
 * the subclass's formatTitle using the holder's adapter position, and sets the total cost
 * formatted by k0_2.o0, then calls the parent render. bind forwards to the subclass's bindData.
 */
package app.basket.unnumbered

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.k0_2
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.ItemOrderBinding
import order.basket.BasketOrder
import recycler.ViewRenderer

abstract class BaseOrderHolder<VH, OrderType : BasketOrder>(
    holder: VH, val order: OrderType, itemView: FrameLayout?
) : ViewRenderer<VH, OrderType>(holder, order, itemView!!)
        where VH : RecyclerView.ViewHolder, VH : View.OnClickListener {

    override fun render() {
        val orderBinding = ItemOrderBinding.bind(holder.itemView)
        orderBinding.labelRouteNumber.text = formatTitle(order, holder.adapterPosition)
        val totalPrice = k0_2.o0(order.cost)
        orderBinding.labelTotalPrice.text = totalPrice
        super.render()
    }

    abstract fun formatTitle(order: OrderType, i: Int): String

    override fun bind(data: OrderType, binding: ViewBinding) = bindData(data, binding)

    /** Fills the row's route block [binding], made by inflate, with the order [dataItem]. */
    abstract fun bindData(dataItem: OrderType, binding: ViewBinding)
}
