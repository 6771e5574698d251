package basket

import android.os.Looper
import android.view.View
import android.widget.TextView
import by.rw.client.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ru.assisttech.sdk.engine.AssistPayEngine
import testing.StubServerRule
import testing.awaitUntil
import testing.layoutAll

/** J13: paying for the basket of a regional order by card (the payment SDK stand-in answers unpaid), by ERIP, or a zero sum. */
@RunWith(RobolectricTestRunner::class)
class BasketPaymentTest {
    @get:Rule
    val server = StubServerRule()

    /** An adult, a free child, a pensioner and a bicycle: the basket asks the total that the order screen showed, paid by card. */
    @Test
    fun cardPaymentSetsThePaymentSystemAndTheSdkAnswersUnpaid() {
        AssistPayEngine.setPaymentDoneForTests(false)
        val placed = BasketPath.regionalOrder(BasketPath.signedIn(server).also {
            server.stub.state().savePassenger(BasketPath.LOGIN, null, mapOf("firstName" to BasketPath.CHILD, "lastName" to "Sidorova",
                "documentType" to "СР", "documentNumber" to "IV123456", "birthday" to java.time.LocalDate.now().minusYears(2).toString(), "country" to "BLR", "sex" to "F"))
        }, privilege = "Pensioner", bicycles = 1, children = 1)
        val activity = placed.openBasket().get()
        val order = server.stub.state().unnumberedOrders(BasketPath.LOGIN).first()
        val list = loadedList(activity)
        println("[pay] order screen total " + placed.screenTotal)
        assertEquals(placed.screenTotal, list.findViewById<TextView>(R.id.text_basket_total_cost)!!.text.toString())

        list.findViewById<View>(R.id.button_pay)!!.performClick()
        try {
            awaitUntil { server.stub.state().order(order.id).status == "I" }
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            layoutAll(list)
            println("[pay] texts " + texts(list) + " toast " + ShadowToast.getTextOfLatestToast())
        }
        assertEquals("BB_IA", server.stub.state().basket(order.basketId).paymentSystem)
        // the SDK stand-in answered unpaid: the app says the payment was declined
        awaitUntil { dialogTexts(activity).any { it.contains(activity.getString(R.string.message_payment_declined)) } }
    }

    /** ERIP: after the return warning the server gives the basket an ERIP offer number, which the app shows. */
    @Test
    fun eripPaymentShowsTheOfferNumber() {
        val activity = BasketPath.regionalOrder(BasketPath.signedIn(server)).openBasket().get()
        val order = server.stub.state().unnumberedOrders(BasketPath.LOGIN).single()
        val list = loadedList(activity)

        list.findViewById<View>(R.id.radio_ais_raschet)!!.performClick()
        list.findViewById<View>(R.id.button_pay)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val warning = activity.supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().last()
        (warning.dialog?.window?.decorView ?: warning.view)!!.findViewById<View>(R.id.button_yes)!!.performClick()

        awaitUntil { server.stub.state().basket(order.basketId).paymentSystem != null }
        val basket = server.stub.state().basket(order.basketId)
        assertEquals("ERIP", basket.paymentSystem)
        assertEquals("B", server.stub.state().order(order.id).status)
        awaitUntil { activity.supportFragmentManager.findFragmentByTag("erip_offer_dialog") != null }
        val offer = activity.supportFragmentManager.findFragmentByTag("erip_offer_dialog") as androidx.fragment.app.DialogFragment
        val shown = texts(offer.dialog!!.window!!.decorView)
        assertTrue(shown.toString(), shown.any { it.contains(basket.paymentNum) })
    }

    /** Zero sum: one preferential ticket of a full discount (no adult one) is paid at once through the free payment request. */
    @Test
    fun freeBasketIsPaidWithoutTheSdk() {
        val activity = BasketPath.regionalOrder(BasketPath.signedIn(server), adults = 0, privilege = "Disabled").openBasket().get()
        val order = server.stub.state().unnumberedOrders(BasketPath.LOGIN).single()
        assertEquals(0, order.cost.signum())
        val list = loadedList(activity)
        list.findViewById<View>(R.id.button_pay)!!.performClick()
        awaitUntil { server.stub.state().order(order.id).status == "P" }
        assertEquals(null, server.stub.state().basket(order.basketId).paymentSystem)
    }
}
