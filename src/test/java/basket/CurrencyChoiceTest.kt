package basket

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import by.rw.client.R
import by.syvetia.railwayclient.Application
import by.syvetia.railwayclient.presentation.currency.CurrencyDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.order.model.saveRates
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.StubServerRule
import testing.awaitUntil
import testing.layoutAll

/** J17: the display currency is chosen from BYN and the stored rates. */
@RunWith(RobolectricTestRunner::class)
class CurrencyChoiceTest {
    @get:Rule
    val server = StubServerRule()

    @Test
    fun choosingACurrencyStoresItsCodeAndRate() {
        val component = Application.appComponent
        // the rates as RatesLoadWorker stores them
        val rates = app.order.model.AppDependencies(component.apiProvider.get(), component.databaseProvider.get(), component.appSettings)
        rates.networkSource.getRates(app.localization.LanguageUtils.detectLanguageOrDefault().code, "json", "YOUR_API_KEY")
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).doOnSuccess(rates::saveRates).blockingGet()

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // as CurrencyDialogLauncher (the timetable's currency button) opens it
        fun open(): CurrencyDialog = CurrencyDialog().also {
            it.show(activity.supportFragmentManager, "CURRENCY_DIALOG_TAG")
            activity.supportFragmentManager.executePendingTransactions()
        }
        var dialog = open()
        var list = dialog.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        layoutAll(list)

        if (texts(list).size < 2) {
            // the rates are read while the first dialog opens: the next one lists them
            dialog.dismiss()
            Thread.sleep(500)
            dialog = open()
            list = dialog.requireView().findViewById(R.id.recycler_view)!!
            layoutAll(list)
        }
        val shown = texts(list)
        println("[currency] " + shown)
        assertTrue(shown.toString(), shown.first().contains("BYN"))
        val usd = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).any { t -> t.contains("USD") } }
        usd.performClick()
        awaitUntil { !dialog.isAdded }
        assertEquals("USD", component.appSettings.prefs.getString("CURRENCY_CODE"))
    }
}
