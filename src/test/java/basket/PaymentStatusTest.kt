package basket

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.rw.client.R
import by.syvetia.railwayclient.Application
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
import testing.loadDirectories
import testing.layoutAll

/** J14, J15: the payment status while paying, and the payment-success screen once it is done. */
@RunWith(RobolectricTestRunner::class)
class PaymentStatusTest {
    @get:Rule
    val server = StubServerRule()

    @After
    fun unpaid() = AssistPayEngine.setPaymentDoneForTests(false)

    private fun payingBasket(): Triple<String, Long, by.syvetia.railwayclient.presentation.basket.BasketActivity> {
        val (basketId, order) = guestUnnumberedOrder(server.stub)
        (Application.appComponent as app.di.AppComponent).appSettings.saveBasketSession("", basketId)
        loadDirectories()
        val activity = openBasket()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_basket)!!
        awaitUntil { activity.adapter!!.basketItems.paymentData != null }
        layoutAll(list)
        list.findViewById<View>(R.id.button_pay)!!.performClick()
        awaitUntil { server.stub.state().order(order).status == "I" }
        return Triple(basketId, order, activity)
    }

    /** J14: "check payment status" asks the server; once it is paid the basket says so. */
    @Test
    fun checkStatusShowsThePaidBasket() {
        val (basketId, _, activity) = payingBasket()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_basket)!!
        awaitUntil { layoutAll(list); list.findViewById<View>(R.id.button_check_order_status)?.isShown == true }
        server.stub.payBasket(basketId)
        list.findViewById<View>(R.id.button_check_order_status)!!.performClick()
        awaitTicking { layoutAll(list); texts(list).contains(activity.getString(R.string.info_cart_status_paid)) }
        assertTrue(texts(list).none { it == activity.getString(R.string.info_cart_status_not_paid) })
    }

    /** J15: a payment the SDK reports done and the server confirms opens the success screen. */
    @Test
    fun donePaymentOpensTheSuccessScreen() {
        AssistPayEngine.setPaymentDoneForTests(true)
        val (basketId, _, activity) = payingBasket()
        server.stub.payBasket(basketId)
        awaitTicking { shadowOf(activity).peekNextStartedActivity()?.component?.className == PaymentSuccessfulActivity::class.java.name }
        val intent = shadowOf(activity).nextStartedActivity
        val success = Robolectric.buildActivity(PaymentSuccessfulActivity::class.java, intent).setup().get()
        val shown = texts(success.window.decorView)
        println("[success] " + shown)
        assertTrue(shown.toString(), shown.any { it.contains("2.95") })
    }
}
