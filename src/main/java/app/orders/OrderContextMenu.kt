package app.orders

import android.content.Context
import android.view.View
import android.widget.PopupMenu
import app.status.PaymentStatus
import by.rw.client.R
import orders.OrderTab

/**
 * The menu of one ticket row of the order details: electronic registration, repeat order, return
 * ticket and save as PDF. An unnumbered order's ticket offers only saving as PDF.
 *
 * @param isUnnumbered the ticket belongs to an unnumbered order
 * @param orderType the tab of the numbered order (null for an unnumbered one)
 * @param showReturn the order may be returned online
 * @param isBeforeDeadline the electronic registration can still be changed
 */
class OrderContextMenu(
    val context: Context,
    anchor: View,
    val isUnnumbered: Boolean,
    val orderType: OrderTab?,
    val showReturn: Boolean,
    val isBeforeDeadline: Boolean
) : PopupMenu(context, anchor) {

    /** The payment status of the unnumbered order the menu is for. */
    var status: PaymentStatus? = null

    /** A numbered order can be repeated. */
    val showRepeat: Boolean get() = !isUnnumbered

    /** What the e-registration item asks for: true registers, false cancels. */
    @JvmField
    var menuEnabled: Boolean = true

    constructor(
        context: Context,
        anchor: View,
        isUnnumbered: Boolean,
        status: PaymentStatus,
        showReturn: Boolean,
        isBeforeDeadline: Boolean
    ) : this(context, anchor, isUnnumbered, null as OrderTab?, showReturn, isBeforeDeadline) {
        this.status = status
    }

    /** Fills the menu with the items this ticket offers. */
    fun setupMenu() {
        menuInflater.inflate(R.menu.order_ticket_menu, menu)
        if (isUnnumbered) {
            menu.removeItem(R.id.e_registration)
            menu.removeItem(R.id.repeat_order)
            menu.removeItem(R.id.return_ticket)
        } else if (!isBeforeDeadline) {
            menu.removeItem(R.id.e_registration)
        }
        if (!showReturn) {
            menu.removeItem(R.id.return_ticket)
        }
    }

    /** [setupMenu] under the name the unnumbered details use. */
    fun initMenu() = setupMenu()
}
