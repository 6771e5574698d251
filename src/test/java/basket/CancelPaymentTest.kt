package basket

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import by.rw.client.R
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.presentation.basket.CancelPaymentWorker
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.awaitUntil
import testing.loadDirectories
import testing.layoutAll

/** J16: leaving the basket while paying cancels the payment on the server. */
@RunWith(RobolectricTestRunner::class)
class CancelPaymentTest {
    @get:Rule
    val server = StubServerRule()

    @Test
    fun leavingWhilePayingCancelsThePayment() {
        val (basketId, order) = guestUnnumberedOrder(server.stub)
        (Application.appComponent as app.di.AppComponent).appSettings.saveBasketSession("", basketId)
        loadDirectories()
        val controller = openBasketController()
        val activity = controller.get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_basket)!!
        awaitUntil { activity.adapter!!.basketItems.paymentData != null }
        layoutAll(list)
        list.findViewById<View>(R.id.button_pay)!!.performClick()
        awaitUntil { server.stub.state().order(order).status == "I" }
        awaitTicking { activity.viewModel.basketService.stateLiveData.value == app.status.PaymentStatus.ISSUED }

        // back while the payment is issued: the payment is cancelled on the server, then the screen closes
        activity.onBackPressed()
        awaitTicking { server.stub.state().order(order).status == "C" && activity.isFinishing }

        // closing the screen queues the cancel worker, which runs against the server too
        controller.pause().stop().destroy()
        val work = WorkManager.getInstance(activity.applicationContext)
        awaitUntil { work.getWorkInfosByTag(CancelPaymentWorker::class.java.name).get().any { it.state == WorkInfo.State.SUCCEEDED } }
        println("[cancel] " + server.stub.state().order(order).status)
    }
}
