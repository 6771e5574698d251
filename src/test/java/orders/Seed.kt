package orders

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate
import java.time.ZoneId
import stub.api.ApiStub

/** Orders placed and paid at the API stand-in for a signed-up user, as the purchase screens would leave them. */
object Seed {

    /** The railway's time zone, in which the server gives its dates. */
    val MINSK: ZoneId = ZoneId.of("Europe/Minsk")

    fun tomorrow(): String = LocalDate.now(MINSK).plusDays(1).toString()

    /** A paid numbered order (train 701Б, an interregional business train (L4), Minsk → 2100100, car 1) for [token]'s user; its id. */
    fun numberedOrder(stub: ApiStub, token: String, date: String = tomorrow()): Long {
        val body = """{"train":"701Б","depStationCode":"2100001","arrStationCode":"2100100","departureDate":"$date",
            "trainLine":"L4","tripCarriage":{"no":1},"tripPassengers":[{"firstName":"Ivan","lastName":"Petrov","documentType":"PASSPORT",
            "documentNumber":"MP1234567","passengerType":"ADULT"}]}"""
        return pay(stub, post(stub, "/v1/orders", token, body), token)
    }

    /** A paid numbered order (as [numberedOrder]) whose train left [daysAgo] days ago, as the server holds it then; its id. */
    fun pastNumberedOrder(stub: ApiStub, token: String, daysAgo: Long): Long {
        val id = numberedOrder(stub, token)
        val order = stub.state().order(id) as stub.api.StubState.NumberedOrder
        val shift = daysAgo + 1
        order.departureDate = order.departureDate.minusDays(shift)
        order.arrivalDate = order.arrivalDate.minusDays(shift)
        order.startDate = order.startDate.minusDays(shift)
        return id
    }

    /** A paid unnumbered order, a ticket for [date], for [token]'s user; its id (a travel pass is bought in the app: buyTravelPass). */
    fun unnumberedOrder(stub: ApiStub, token: String, date: String = tomorrow()): Long {
        val body = """{"depStationCode":"2100001","arrStationCode":"2100250","orderType":"DATE","departureDate":"$date",
            "tripsCount":1,"trainLine":"regional_economy","tripPassenger":{"firstName":"Ivan","lastName":"Petrov"}}"""
        return pay(stub, post(stub, "/v1/unnumbered/orders/auth", token, body), token)
    }

    /** Chooses the card payment system (psId 1, BB_IA) for the order's basket, then pays it. */
    private fun pay(stub: ApiStub, order: JsonObject, token: String): Long {
        val id = order.get("id").asLong
        val basketId = stub.state().order(id).basketId
        send(stub, "PUT", "/v1/payment/ps/$basketId", "psId=1&", token, "")
        check(stub.payBasket(basketId))
        return id
    }

    private fun post(stub: ApiStub, path: String, token: String, body: String): JsonObject =
        JsonParser.parseString(send(stub, "POST", path, "", token, body)).asJsonObject

    private fun send(stub: ApiStub, method: String, path: String, query: String, token: String, body: String): String {
        val c = URL(stub.baseUrl() + path + "?" + query + "user_key=k").openConnection() as HttpURLConnection
        c.requestMethod = method
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        if (token.isNotEmpty()) c.setRequestProperty("Authorization", "Bearer $token")
        c.outputStream.use { it.write(body.toByteArray()) }
        val text = (if (c.responseCode < 400) c.inputStream else c.errorStream).bufferedReader().readText()
        check(c.responseCode < 400) { "$path: ${c.responseCode} $text" }
        return text
    }
}
