/*
 * Tells DiffUtil how two versions of a list differ, in one of two modes picked by the constructor:
 * promotion lists or payment baskets. In promotion mode, items match by name and their contents
 * always count as equal. In basket mode, rows match by row kind, orders also need an equal
 * paymentEndTime, and contents are then compared kind by kind. itemTypeKey decides which cast each
 * method applies to the stored lists.
 */
package basket.orders

import androidx.recyclerview.widget.DiffUtil
import app.content.model.PromotionItem
import order.basket.BasketOrder
import payment.EmptyItem
import payment.HeaderItem
import payment.PaymentBasket
import payment.PaymentData

class ListDiffCallback : DiffUtil.Callback {
    // 0 — сравниваются корзины оплаты, 1 — списки акций
    val itemTypeKey: Int
    /**
     * Typed Any so one class serves both modes. A cast that disagrees with itemTypeKey throws
     * ClassCastException.
     */
    val oldList: Any
    val newList: Any

    constructor(oldPromotions: List<PromotionItem>, newPromotions: List<PromotionItem>) {
        itemTypeKey = 1
        oldList = oldPromotions
        newList = newPromotions
    }

    constructor(
        oldBasket: PaymentBasket,
        newBasket: PaymentBasket
    ) {
        itemTypeKey = 0
        oldList = oldBasket
        newList = newBasket
    }

    override
    fun areContentsTheSame(i: Int, i2: Int): Boolean {
        if (itemTypeKey == 0) {
            val obj1: Any = (oldList as PaymentBasket).items.get(i)
            val obj2: Any = (newList as PaymentBasket).items.get(i2)
            if (obj1 is HeaderItem && obj2 is HeaderItem) {
                // Two headers are unchanged only while their payment status is equal.
                return obj1.paymentStatus ==
                        (obj2 as HeaderItem).paymentStatus
            }
            // Two BasketOrder rows skip this block and reach the final return false, so they are
            // always reported as changed and rebound.
            if (obj1 !is BasketOrder || obj2 !is BasketOrder) {
                if (obj1 is EmptyItem && obj2 is EmptyItem) {
                    return true
                }
                return if (obj1 is PaymentData && obj2 is PaymentData) {
                    // Equal payment rows still count as changed when the basket's isInPayment flag
                    // differs between old and new.
                    obj1 ==
                            (obj2 as PaymentData) && (oldList as PaymentBasket).details.isInPayment == (newList as PaymentBasket).details.isInPayment
                } else false
            }
            return false
        }
        // Promotion mode: any pair already matched by name counts as unchanged content.
        return true
    }

    override
    fun areItemsTheSame(i: Int, i2: Int): Boolean {
        if (itemTypeKey != 0) {
            val promotionItem: PromotionItem =
                (oldList as List<*>).get(i) as PromotionItem
            val promotionItem2: PromotionItem =
                (newList as List<*>).get(i2) as PromotionItem
            return promotionItem.name == promotionItem2.name
        }
        val obj1: Any = (oldList as PaymentBasket).items.get(i)
        val obj2: Any = (newList as PaymentBasket).items.get(i2)
        // Example: an old header and a new header are the same item whatever their status, which
        // areContentsTheSame then compares. Two orders are the same item only with equal
        // paymentEndTime.
        return ((obj1 is EmptyItem && obj2 is EmptyItem)
                || (obj1 is HeaderItem && obj2 is HeaderItem)
                || (obj1 is PaymentData && obj2 is PaymentData)
                || obj1 is BasketOrder && obj2 is BasketOrder && obj1.paymentEndTime == (obj2 as BasketOrder).paymentEndTime)
    }

    override
    fun getNewListSize(): Int {
        // Basket sizes come from itemCount, not from items.size.
        return if (itemTypeKey == 0) (newList as PaymentBasket).itemCount else (newList as List<*>).size
    }

    override
    fun getOldListSize(): Int {
        return if (itemTypeKey != 0) (oldList as List<*>).size else (oldList as PaymentBasket).itemCount
    }
}
