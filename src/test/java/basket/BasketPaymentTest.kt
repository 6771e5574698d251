package basket

import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import by.rw.client.R
import by.syvetia.railwayclient.Application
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
import testing.loadDirectories
import testing.layoutAll

/** J13: paying for the basket by card through the payment SDK stand-in (which answers unpaid). */
@RunWith(RobolectricTestRunner::class)
class BasketPaymentTest {
    @get:Rule
    val server = StubServerRule()

    @Test
    fun cardPaymentSetsThePaymentSystemAndTheSdkAnswersUnpaid() {
        AssistPayEngine.setPaymentDoneForTests(false)
        val (basketId, order) = guestUnnumberedOrder(server.stub)
        (Application.appComponent as app.di.AppComponent).appSettings.saveBasketSession("", basketId)
        loadDirectories()
        val activity = openBasket()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_basket)!!
        awaitUntil { activity.adapter!!.basketItems.paymentData != null }
        layoutAll(list)

        list.findViewById<View>(R.id.button_pay)!!.performClick()
        try {
            awaitUntil { server.stub.state().order(order).status == "I" }
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            layoutAll(list)
            println("[pay] texts " + texts(list) + " toast " + ShadowToast.getTextOfLatestToast())
            println("[pay] started " + shadowOf(activity).peekNextStartedActivity() + " service " + shadowOf(activity.application).peekNextStartedService())
        }
        assertEquals("BB_IA", server.stub.state().basket(basketId).paymentSystem)
        // the SDK stand-in answered unpaid: the app says the payment was declined
        awaitUntil { dialogTexts(activity).any { it.contains(activity.getString(R.string.message_payment_declined)) } }
    }
    /** ERIP: after the return warning the server gives the basket an ERIP offer number, which the app shows. */
    @Test
    fun eripPaymentShowsTheOfferNumber() {
        val (basketId, order) = guestUnnumberedOrder(server.stub)
        (Application.appComponent as app.di.AppComponent).appSettings.saveBasketSession("", basketId)
        loadDirectories()
        val activity = openBasket()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_basket)!!
        awaitUntil { activity.adapter!!.basketItems.paymentData != null }
        layoutAll(list)

        list.findViewById<View>(R.id.radio_ais_raschet)!!.performClick()
        list.findViewById<View>(R.id.button_pay)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val warning = activity.supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().last()
        (warning.dialog?.window?.decorView ?: warning.view)!!.findViewById<View>(R.id.button_yes)!!.performClick()

        awaitUntil { server.stub.state().basket(basketId).paymentSystem != null }
        val basket = server.stub.state().basket(basketId)
        assertEquals("ERIP", basket.paymentSystem)
        assertEquals("B", server.stub.state().order(order).status)
        awaitUntil { activity.supportFragmentManager.findFragmentByTag("erip_offer_dialog") != null }
        val offer = activity.supportFragmentManager.findFragmentByTag("erip_offer_dialog") as androidx.fragment.app.DialogFragment
        val shown = texts(offer.dialog!!.window!!.decorView)
        assertTrue(shown.toString(), shown.any { it.contains(basket.paymentNum) })
    }
    /** Zero sum: a basket that costs nothing is paid at once through the free payment request. */
    @Test
    fun freeBasketIsPaidWithoutTheSdk() {
        val (basketId, order) = guestUnnumberedOrder(server.stub, privilege = "DISABLED")
        (Application.appComponent as app.di.AppComponent).appSettings.saveBasketSession("", basketId)
        loadDirectories()
        val activity = openBasket()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_basket)!!
        awaitUntil { activity.adapter!!.basketItems.paymentData != null }
        layoutAll(list)
        list.findViewById<View>(R.id.button_pay)!!.performClick()
        awaitUntil { server.stub.state().order(order).status == "P" }
        assertEquals(null, server.stub.state().basket(basketId).paymentSystem)
    }
}
