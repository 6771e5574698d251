package app.basket.unnumbered

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import order.basket.BasketOrder
import order.basket.UnnumberedBasket

/**
 * The basket row of an unnumbered order (date and trips tickets): a [BaseOrderHolder] whose
 * parts these rows name [inflate2], [bindViewHolder] and [getTitle].
 */
abstract class UnnumberedOrderHolder<VH>(holder: VH, order: UnnumberedBasket, layout: FrameLayout) :
    BaseOrderHolder<VH, UnnumberedBasket>(holder, order, layout)
        where VH : RecyclerView.ViewHolder, VH : View.OnClickListener {

    override fun inflate(container: ViewGroup): ViewBinding = inflate2(container)

    override fun bindData(dataItem: UnnumberedBasket, binding: ViewBinding) = bindViewHolder(dataItem, binding)

    override fun formatTitle(order: UnnumberedBasket, i: Int): String = getTitle(order, i)

    abstract fun inflate2(parent: ViewGroup): ViewBinding

    abstract fun bindViewHolder(dataItem: UnnumberedBasket, binding: ViewBinding)

    abstract fun getTitle(order: BasketOrder, position: Int): String
}
