package basket

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.rw.client.R
import by.syvetia.railwayclient.presentation.basket.BasketActivity
import by.syvetia.railwayclient.presentation.payment.successful.PaymentSuccessfulActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.assisttech.sdk.engine.AssistPayEngine
import testing.StubServerRule
import testing.awaitUntil
import testing.layoutAll

/** J14, J15: the payment status while paying, and the payment-success screen once it is done. */
@RunWith(RobolectricTestRunner::class)
class PaymentStatusTest {
    @get:Rule
    val server = StubServerRule()

    @After
    fun unpaid() = AssistPayEngine.setPaymentDoneForTests(false)

    /** A regional order placed on the program's path, its basket being paid by card: the basket id and the screen. */
    private fun payingBasket(): Pair<String, BasketActivity> {
        val activity = BasketPath.regionalOrder(BasketPath.signedIn(server)).openBasket().get()
        val order = server.stub.state().unnumberedOrders(BasketPath.LOGIN).single()
        loadedList(activity).findViewById<View>(R.id.button_pay)!!.performClick()
        awaitUntil { server.stub.state().order(order.id).status == "I" }
        return order.basketId to activity
    }

    /** J14: "check payment status" asks the server; once it is paid the basket says so. */
    @Test
    fun checkStatusShowsThePaidBasket() {
        val (basketId, activity) = payingBasket()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_basket)!!
        awaitUntil { layoutAll(list); list.findViewById<View>(R.id.button_check_order_status)?.isShown == true }
        server.stub.payBasket(basketId)
        list.findViewById<View>(R.id.button_check_order_status)!!.performClick()
        awaitTicking { layoutAll(list); texts(list).contains(activity.getString(R.string.info_cart_status_paid)) }
        assertTrue(texts(list).none { it == activity.getString(R.string.info_cart_status_not_paid) })
    }

    /** J15: a payment the SDK reports done and the server confirms opens the success screen, with the signed-in user's button. */
    @Test
    fun donePaymentOpensTheSuccessScreen() {
        AssistPayEngine.setPaymentDoneForTests(true)
        val (basketId, activity) = payingBasket()
        server.stub.payBasket(basketId)
        awaitTicking { shadowOf(activity).peekNextStartedActivity()?.component?.className == PaymentSuccessfulActivity::class.java.name }
        val intent = shadowOf(activity).nextStartedActivity
        val success = Robolectric.buildActivity(PaymentSuccessfulActivity::class.java, intent).setup().get()
        val shown = texts(success.window.decorView)
        println("[success] " + shown)
        val cost = server.stub.state().unnumberedOrders(BasketPath.LOGIN).single().cost
        assertTrue(shown.toString(), shown.any { it.contains(cost.setScale(2).toPlainString()) })
        assertTrue(shown.toString(), shown.any { it.contains("olga@mail.example") })
        // signed in: "to orders" and the signed-in user's way back, not the guest's
        assertTrue(success.findViewById<View>(R.id.button_to_orders)!!.isShown)
        assertTrue(success.findViewById<View>(R.id.button_back_to_main_page_auth)!!.isShown)
        assertEquals(View.GONE, success.findViewById<View>(R.id.button_back_to_main_page_not_auth)!!.visibility)
    }
}
