package basket

import android.os.Looper
import android.view.View
import org.robolectric.Shadows.shadowOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import by.rw.client.R
import by.syvetia.railwayclient.Application
import order.basket.OrderBasketUnnumbered
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.awaitUntil
import testing.loadDirectories
import testing.layoutAll

/** J12: the basket shows the orders waiting for payment; one is deleted from it. */
@RunWith(RobolectricTestRunner::class)
class BasketReviewTest {
    @get:Rule
    val server = StubServerRule()

    @Test
    fun basketListsWaitingOrdersAndDeletesOne() {
        val (basketId, first) = guestUnnumberedOrder(server.stub, lastName = "Ivanov")
        val (_, second) = guestUnnumberedOrder(server.stub, basketId, lastName = "Petrov")
        // the guest order screen stores the basket session so (GuestOrderFunction)
        (Application.appComponent as app.di.AppComponent).appSettings.saveBasketSession("", basketId)

        loadDirectories()
        val activity = openBasket()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_basket)!!
        layoutAll(list)
        try {
            awaitUntil { activity.adapter!!.basketItems.paymentData != null }
        } finally {
            layoutAll(list)
            println("[basket] items " + activity.adapter?.basketItems?.items?.map { it.javaClass.simpleName })
            println("[basket] texts " + texts(list))
        }
        val shown = texts(list)
        assertTrue(shown.toString(), shown.any { it.contains("Ivanov") } && shown.any { it.contains("Petrov") })
        assertTrue(shown.toString(), shown.any { it.contains("5.90") })

        // delete the second order: its row's delete button, then "yes" in the app's dialog
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).any { t -> t.contains("Petrov") } }
        row.findViewById<View>(R.id.button_delete_order)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        awaitUntil { dialog.dialog?.findViewById<View>(R.id.button_yes) != null || dialog.view != null }
        (dialog.view ?: dialog.dialog!!.window!!.decorView).findViewById<View>(R.id.button_yes)!!.performClick()

        awaitUntil { activity.adapter!!.basketItems.items.filterIsInstance<OrderBasketUnnumbered>().size == 1 }
        assertNull(server.stub.state().unnumberedOrder(second, stub.api.StubState.GUEST))
        assertEquals(listOf(first), server.stub.state().basket(basketId).orderIds)
        layoutAll(list)
        assertTrue(texts(list).none { it.contains("Petrov") })
    }
}
