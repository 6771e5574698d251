package basket

import android.view.View
import androidx.work.WorkInfo
import androidx.work.WorkManager
import by.rw.client.R
import by.syvetia.railwayclient.presentation.basket.BasketActivity
import by.syvetia.railwayclient.presentation.basket.CancelAppWorker
import by.syvetia.railwayclient.presentation.basket.CancelPaymentWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import testing.StubServerRule
import testing.awaitUntil

/** J16: leaving the basket while paying cancels the payment; the basket closed otherwise tells the server that the app closed. */
@RunWith(RobolectricTestRunner::class)
class CancelPaymentTest {
    @get:Rule
    val server = StubServerRule()

    /** A regional order placed on the program's path, its basket being paid by card. */
    private fun paying(): Pair<ActivityController<BasketActivity>, Long> {
        val controller = BasketPath.regionalOrder(BasketPath.signedIn(server)).openBasket()
        val activity = controller.get()
        val order = server.stub.state().unnumberedOrders(BasketPath.LOGIN).single().id
        loadedList(activity).findViewById<View>(R.id.button_pay)!!.performClick()
        awaitUntil { server.stub.state().order(order).status == "I" }
        awaitTicking { activity.viewModel.basketService.stateLiveData.value == app.status.PaymentStatus.ISSUED }
        return controller to order
    }

    @Test
    fun leavingWhilePayingCancelsThePayment() {
        val (controller, order) = paying()
        val activity = controller.get()
        // back while the payment is issued: the payment is cancelled on the server, then the screen closes
        // (the clock stands still meanwhile: the basket's status check would otherwise see the cancel first)
        activity.onBackPressed()
        awaitUntil { server.stub.state().order(order).status == "C" && activity.isFinishing }

        // closing the screen queues the cancel worker, which runs against the server too
        controller.pause().stop().destroy()
        val work = WorkManager.getInstance(activity.applicationContext)
        awaitUntil(30_000) { work.getWorkInfosByTag(CancelPaymentWorker::class.java.name).get().any { it.state == WorkInfo.State.SUCCEEDED } }
    }

    @Test
    fun closedWhilePayingTellsTheServer() {
        val (controller, order) = paying()
        val activity = controller.get()
        // the screen ends without the user leaving it (the app is closed): the app-closed worker runs
        activity.finish()
        controller.pause().stop().destroy()
        val work = WorkManager.getInstance(activity.applicationContext)
        awaitUntil(30_000) { work.getWorkInfosByTag(CancelAppWorker::class.java.name).get().any { it.state == WorkInfo.State.SUCCEEDED } }
        val basket = server.stub.state().basket(server.stub.state().order(order).basketId)
        assertNotNull(basket.appClosedTime)
        // the payment goes on: the order stays in payment
        assertEquals("I", server.stub.state().order(order).status)
    }
}
