package app.api2

import app.api.ApiClients
import app.api.AuthApi
import app.api.CarPlacesApi
import app.api.CarriagesApi
import app.api.DirectoriesApi
import app.api.HelpPromotionsApi
import app.api.NotificationsApi
import app.api.OrderApi
import app.api.NumberedOrdersApi
import app.api.PassengersApi
import app.api.PasswordApi
import app.api.PaymentApi
import app.api.RegistrationApi
import app.api.RouteApi
import app.api.RoutesMultiApi
import app.api.TimeZoneApi
import app.api.TrainNumberApi
import app.api.TrainRouteApi
import app.api.UsersApi
import app.db.migrations.ApiModule
import javax.inject.Provider
import java.util.Objects

/**
 * Builds one Retrofit service per call, chosen by id: 0 gives CarriagesApi, 1 NumberedOrdersApi, 2
 * RoutesMultiApi, and any other value, negative ones included, UsersApi. The result is typed Any,
 * so callers must cast it to the interface that matches the id they passed.
 */
class ApiProvider2(
    val config: ApiModule,
    val factoryProvider: Provider,
    val id: Int
) : Provider {

    /**
     * Возвращает экземпляр класса, поддерживающего API.
     */
    override fun get(): Any {
        // Nothing is cached here: every get() fetches ApiClients from factoryProvider again and
        // builds a new Retrofit instance and service proxy, so two calls never return the same
        // object.
        when (id){
            0 -> {
                val apiModule = config
                // factoryProvider must yield an ApiClients; any other type fails here with
                // ClassCastException before a client is built.
                val apiClients= factoryProvider!!.get() as ApiClients
                Objects.requireNonNull(apiModule)
                // The chain compares Class objects by identity and the first match wins, so only
                // the clause naming CarriagesApi itself can match. This branch therefore always
                // builds from authRetrofit with the main v1 base URL. Every branch repeats the
                // same routing table: the auth client serves auth, carriages, directories,
                // password, registration, the route group, the CMS host and the timezone host,
                // while the plain client serves numbered orders, passengers, payment, orders,
                // users and notifications. Changing a route in one branch changes it for that id
                // only, so the four copies must be edited together. Each base URL ends with a
                // slash because Retrofit's baseUrl rejects a URL whose path lacks one, and
                // relative endpoint paths resolve after it, so a path "orders" lands under the v1
                // prefix.
                return (
                    if (CarriagesApi::class.java === AuthApi::class.java) apiClients.authRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (CarriagesApi::class.java === CarriagesApi::class.java) apiClients!!.authRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (CarriagesApi::class.java === DirectoriesApi::class.java) apiClients!!.authRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (CarriagesApi::class.java === PasswordApi::class.java) apiClients!!.authRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (CarriagesApi::class.java === NumberedOrdersApi::class.java) apiClients!!.plainRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (CarriagesApi::class.java === PassengersApi::class.java) apiClients!!.plainRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (CarriagesApi::class.java === PaymentApi::class.java) apiClients!!.plainRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (CarriagesApi::class.java === RouteApi::class.java || CarriagesApi::class.java === TrainRouteApi::class.java || CarriagesApi::class.java === RoutesMultiApi::class.java || CarriagesApi::class.java === TrainNumberApi::class.java || CarriagesApi::class.java === CarPlacesApi::class.java) apiClients!!.authRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (CarriagesApi::class.java === RegistrationApi::class.java) apiClients!!.authRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (CarriagesApi::class.java === OrderApi::class.java) apiClients!!.plainRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (CarriagesApi::class.java === UsersApi::class.java) apiClients!!.plainRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (CarriagesApi::class.java === NotificationsApi::class.java) apiClients!!.plainRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (CarriagesApi::class.java === HelpPromotionsApi::class.java) apiClients!!.authRetrofit.baseUrl(
                        "https://cms.transit.example/local/include/"
                    ) else if (CarriagesApi::class.java === TimeZoneApi::class.java) apiClients!!.authRetrofit.baseUrl("http://api.timezonedb.com/v2.1/") else throw IllegalArgumentException(
                        "Unsupported service class " + CarriagesApi::class.java.simpleName
                    )
                ).build()
                    .create(CarriagesApi::class.java)
            }
            // Same construction as id 0, differing only in the requested interface.
            1 -> {
                val apiModule = config
                val apiClients= factoryProvider!!.get() as ApiClients
                Objects.requireNonNull(apiModule)
                // Only the NumberedOrdersApi clause can match, so this id always uses
                // plainRetrofit with the main v1 base URL.
                return (
                    if (NumberedOrdersApi::class.java === AuthApi::class.java) apiClients.authRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (NumberedOrdersApi::class.java === CarriagesApi::class.java) apiClients!!.authRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (NumberedOrdersApi::class.java === DirectoriesApi::class.java) apiClients!!.authRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (NumberedOrdersApi::class.java === PasswordApi::class.java) apiClients!!.authRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (NumberedOrdersApi::class.java === NumberedOrdersApi::class.java) apiClients!!.plainRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (NumberedOrdersApi::class.java === PassengersApi::class.java) apiClients!!.plainRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (NumberedOrdersApi::class.java === PaymentApi::class.java) apiClients!!.plainRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (NumberedOrdersApi::class.java === RouteApi::class.java || NumberedOrdersApi::class.java === TrainRouteApi::class.java || NumberedOrdersApi::class.java === RoutesMultiApi::class.java || NumberedOrdersApi::class.java === TrainNumberApi::class.java || NumberedOrdersApi::class.java === CarPlacesApi::class.java) apiClients!!.authRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (NumberedOrdersApi::class.java === RegistrationApi::class.java) apiClients!!.authRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (NumberedOrdersApi::class.java === OrderApi::class.java) apiClients!!.plainRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (NumberedOrdersApi::class.java === UsersApi::class.java) apiClients!!.plainRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (NumberedOrdersApi::class.java === NotificationsApi::class.java) apiClients!!.plainRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (NumberedOrdersApi::class.java === HelpPromotionsApi::class.java) apiClients!!.authRetrofit.baseUrl(
                        "https://cms.transit.example/local/include/"
                    ) else if (NumberedOrdersApi::class.java === TimeZoneApi::class.java) apiClients!!.authRetrofit.baseUrl("http://api.timezonedb.com/v2.1/") else throw IllegalArgumentException(
                        "Unsupported service class " + NumberedOrdersApi::class.java.simpleName
                    )
                ).build()
                    .create(NumberedOrdersApi::class.java)
            }
            // Same construction as id 0, differing only in the requested interface.
            2 -> {
                val apiModule = config
                val apiClients= factoryProvider!!.get() as ApiClients
                Objects.requireNonNull(apiModule)
                // RoutesMultiApi matches inside the grouped route clause together with RouteApi,
                // TrainRouteApi, TrainNumberApi and CarPlacesApi, so this id always uses
                // authRetrofit. Moving RoutesMultiApi out of that group in this branch alone would
                // change which client it gets.
                return (
                    if (RoutesMultiApi::class.java === AuthApi::class.java) apiClients.authRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (RoutesMultiApi::class.java === CarriagesApi::class.java) apiClients!!.authRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (RoutesMultiApi::class.java === DirectoriesApi::class.java) apiClients!!.authRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (RoutesMultiApi::class.java === PasswordApi::class.java) apiClients!!.authRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (RoutesMultiApi::class.java === NumberedOrdersApi::class.java) apiClients!!.plainRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (RoutesMultiApi::class.java === PassengersApi::class.java) apiClients!!.plainRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (RoutesMultiApi::class.java === PaymentApi::class.java) apiClients!!.plainRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (RoutesMultiApi::class.java === RouteApi::class.java || RoutesMultiApi::class.java === TrainRouteApi::class.java || RoutesMultiApi::class.java === RoutesMultiApi::class.java || RoutesMultiApi::class.java === TrainNumberApi::class.java || RoutesMultiApi::class.java === CarPlacesApi::class.java) apiClients!!.authRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (RoutesMultiApi::class.java === RegistrationApi::class.java) apiClients!!.authRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (RoutesMultiApi::class.java === OrderApi::class.java) apiClients!!.plainRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (RoutesMultiApi::class.java === UsersApi::class.java) apiClients!!.plainRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (RoutesMultiApi::class.java === NotificationsApi::class.java) apiClients!!.plainRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (RoutesMultiApi::class.java === HelpPromotionsApi::class.java) apiClients!!.authRetrofit.baseUrl(
                        "https://cms.transit.example/local/include/"
                    ) else if (RoutesMultiApi::class.java === TimeZoneApi::class.java) apiClients!!.authRetrofit.baseUrl("http://api.timezonedb.com/v2.1/") else throw IllegalArgumentException(
                        "Unsupported service class " + RoutesMultiApi::class.java.simpleName
                    )
                ).build()
                    .create(RoutesMultiApi::class.java)
            }
            else -> {
                // Fallback for every id other than 0, 1 and 2, so an unknown id quietly yields a
                // UsersApi instead of an error.
                val apiModule = config
                val apiClients= factoryProvider!!.get() as ApiClients
                Objects.requireNonNull(apiModule)
                // The UsersApi clause is the eleventh in the chain, reached only after the earlier
                // identity checks fail, and it selects plainRetrofit with the main v1 base URL.
                return (
                    if (UsersApi::class.java === AuthApi::class.java) apiClients.authRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (UsersApi::class.java === CarriagesApi::class.java) apiClients!!.authRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (UsersApi::class.java === DirectoriesApi::class.java) apiClients!!.authRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (UsersApi::class.java === PasswordApi::class.java) apiClients!!.authRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (UsersApi::class.java === NumberedOrdersApi::class.java) apiClients!!.plainRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (UsersApi::class.java === PassengersApi::class.java) apiClients!!.plainRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (UsersApi::class.java === PaymentApi::class.java) apiClients!!.plainRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (UsersApi::class.java === RouteApi::class.java || UsersApi::class.java === TrainRouteApi::class.java || UsersApi::class.java === RoutesMultiApi::class.java || UsersApi::class.java === TrainNumberApi::class.java || UsersApi::class.java === CarPlacesApi::class.java) apiClients!!.authRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (UsersApi::class.java === RegistrationApi::class.java) apiClients!!.authRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (UsersApi::class.java === OrderApi::class.java) apiClients!!.plainRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (UsersApi::class.java === UsersApi::class.java) apiClients!!.plainRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (UsersApi::class.java === NotificationsApi::class.java) apiClients!!.plainRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (UsersApi::class.java === HelpPromotionsApi::class.java) apiClients!!.authRetrofit.baseUrl(
                        "https://cms.transit.example/local/include/"
                    ) else if (UsersApi::class.java === TimeZoneApi::class.java) apiClients!!.authRetrofit.baseUrl("http://api.timezonedb.com/v2.1/") else throw IllegalArgumentException(
                        "Unsupported service class " + UsersApi::class.java.simpleName
                    )
                ).build()
                    .create(UsersApi::class.java)
            }
        }
    }
}
