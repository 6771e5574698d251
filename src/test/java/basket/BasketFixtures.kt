package basket

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.JsonParser
import stub.api.ApiStub
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate

/**
 * Puts a regional (unnumbered) order of the guest session into a basket on the stand-in, as the
 * app's order screen would (POST /v1/unnumbered/orders/auth); returns (basketId, orderId).
 */
fun guestUnnumberedOrder(stub: ApiStub, basketId: String? = null, lastName: String = "Ivanov", privilege: String? = null): Pair<String, Long> {
    val body = """{"depStationCode":"2100001","arrStationCode":"2100190","orderType":"DATE","tripsCount":1,
        "departureDate":"${LocalDate.now().plusDays(1)}","trainLine":"ECONOMY","train":"6501",
        ${if (basketId != null) "\"basketId\":\"$basketId\"," else ""}
        ${if (privilege != null) "\"privilegeType\":\"$privilege\"," else ""}
        "tripPassenger":{"firstName":"Ivan","lastName":"$lastName","documentType":"PASSPORT","documentNumber":"MP1234567"}}"""
    val c = URL(stub.baseUrl() + "/v1/unnumbered/orders/auth").openConnection() as HttpURLConnection
    c.requestMethod = "POST"
    c.doOutput = true
    c.setRequestProperty("Content-Type", "application/json")
    c.outputStream.use { it.write(body.toByteArray()) }
    val text = (if (c.responseCode < 400) c.inputStream else c.errorStream).bufferedReader().readText()
    check(c.responseCode < 400) { "order refused: ${c.responseCode} $text" }
    val o = JsonParser.parseString(text).asJsonObject
    return o.get("basketId").asString to o.get("id").asLong
}

/**
 * Opens the basket as the passengers' screen does after ordering (PassengerNavigator.openBasketScreen:
 * BasketActivity.start(activity, true)) and returns it.
 */
fun openBasket(): by.syvetia.railwayclient.presentation.basket.BasketActivity = openBasketController().get()

fun openBasketController(): org.robolectric.android.controller.ActivityController<by.syvetia.railwayclient.presentation.basket.BasketActivity> {
    testing.initWorkManager()
    // the screen that opens the basket (TabsActivity's work observers are another area's and are left out here)
    val tabs = org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
    by.syvetia.railwayclient.presentation.basket.BasketActivity.start(tabs, true)
    val intent = org.robolectric.Shadows.shadowOf(tabs).nextStartedActivity
    return org.robolectric.Robolectric.buildActivity(by.syvetia.railwayclient.presentation.basket.BasketActivity::class.java, intent).setup()
}

/** The visible texts under [view], depth first. */
fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The texts of the dialogs the activity shows. */
fun dialogTexts(activity: androidx.fragment.app.FragmentActivity): List<String> =
    activity.supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>()
        .flatMap { d -> (d.dialog?.window?.decorView ?: d.view)?.let { texts(it) } ?: emptyList() }

/** As testing.awaitUntil, with the main looper's clock moving on (the app's timers and delayed posts run). */
fun awaitTicking(timeoutMs: Long = 15_000, condition: () -> Boolean) = testing.awaitUntil(timeoutMs) {
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
    condition()
}
