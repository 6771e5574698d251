/*
 * Hands out Retrofit service proxies through a javax.inject Provider, with the service interface
 * fixed by the integer id given at construction. On each get call the code asks the injected
 * provider for an ApiClients holder. It then walks an identity chain over interface classes to
 * pick either the authRetrofit or the plainRetrofit builder with a base URL, builds a Retrofit
 * instance and creates the service from it. Nothing is cached between calls, so two get calls on
 * one instance yield two separately built Retrofit objects and two proxies.
 */
package app.api2

import app.api.ApiClients
import app.api.AuthApi
import app.api.CarPlacesApi
import app.api.CarriageApi
import app.api.DirectoriesApi
import app.api.HelpPromotionsApi
import app.api.NotificationsApi
import app.api.OrderApi
import app.api.OrdersApi
import app.api.PassengersApi
import app.api.EmailApi
import app.api.PaymentApi
import app.api.RegistrationApi
import app.api.RouteApi
import app.api.RouteMultiApi
import app.api.TimeZoneApi
import app.api.TrainNumberApi
import app.api.TrainRouteApi
import app.api.UserApi
import app.db.migrations.ApiModule
import javax.inject.Provider
import java.util.Objects

/**
 * Builds one Retrofit service per call, chosen by id: 0 gives CarriageApi, 1 OrdersApi, 2
 * RouteMultiApi, and any other value, negative ones included, UserApi. The result is typed Any,
 * so callers must cast it to the interface that matches the id they passed.
 */
class ApiProvider2(
    val config: ApiModule,
    val factoryProvider: Provider<ApiClients>,
    val id: Int
) : Provider<Any> {

    /**
     * Возвращает экземпляр класса, поддерживающего API.
     */
    override fun get(): Any {
        // Dispatch runs on every get call but always lands in the same branch for a given
        // instance, because id is a read-only property set in the constructor. For example, an
        // instance built with id 2 returns a RouteMultiApi proxy each time, while id 7 and id -1
        // both fall to the last branch.
        when (id){
            // Branch for id 0. The IllegalArgumentException at the tail of its chain is reached
            // only when the requested class equals none of the listed classes. That cannot happen
            // while CarriageApi keeps its own clause, so removing that clause here would turn
            // every get call with id 0 into that exception.
            0 -> {
                val apiModule = config
                // The holder is fetched from the provider inside get rather than once in the
                // constructor, so each call uses whatever ApiClients the provider binding returns
                // at that moment. Any exception thrown by the provider propagates out of get
                // before a service is built.
                val apiClients= factoryProvider!!.get() as ApiClients
                // Throws NullPointerException when the module reference is null. Because this
                // check runs after the provider call above, a null module still costs one
                // ApiClients lookup before the failure.
                Objects.requireNonNull(apiModule)
                // The chain compares Class objects by identity and the first match wins, so only
                // the clause naming CarriageApi itself can match. This branch therefore always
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
                    if (CarriageApi::class.java === AuthApi::class.java) apiClients.authRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (CarriageApi::class.java === CarriageApi::class.java) apiClients!!.authRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (CarriageApi::class.java === DirectoriesApi::class.java) apiClients!!.authRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (CarriageApi::class.java === EmailApi::class.java) apiClients!!.authRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (CarriageApi::class.java === OrdersApi::class.java) apiClients!!.plainRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (CarriageApi::class.java === PassengersApi::class.java) apiClients!!.plainRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (CarriageApi::class.java === PaymentApi::class.java) apiClients!!.plainRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (CarriageApi::class.java === RouteApi::class.java || CarriageApi::class.java === TrainRouteApi::class.java || CarriageApi::class.java === RouteMultiApi::class.java || CarriageApi::class.java === TrainNumberApi::class.java || CarriageApi::class.java === CarPlacesApi::class.java) apiClients!!.authRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (CarriageApi::class.java === RegistrationApi::class.java) apiClients!!.authRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (CarriageApi::class.java === OrderApi::class.java) apiClients!!.plainRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (CarriageApi::class.java === UserApi::class.java) apiClients!!.plainRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (CarriageApi::class.java === NotificationsApi::class.java) apiClients!!.plainRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (CarriageApi::class.java === HelpPromotionsApi::class.java) apiClients!!.authRetrofit.baseUrl(
                        "https://cms.transit.example/local/include/"
                    ) else if (CarriageApi::class.java === TimeZoneApi::class.java) apiClients!!.authRetrofit.baseUrl("http://api.timezonedb.com/v2.1/") else throw IllegalArgumentException(
                        "Unsupported service class " + CarriageApi::class.java.simpleName
                    )
                ).build()
                    .create(CarriageApi::class.java)
            }
            // Branch for id 1; the returned object is an OrdersApi proxy typed as Any. OrdersApi
            // and OrderApi are separate classes with separate clauses, so confusing the two names
            // when editing the chain would hit the wrong clause. Both currently resolve to
            // plainRetrofit with the same v1 URL, which would hide such a mix-up until one route
            // is changed.
            1 -> {
                val apiModule = config
                // Same per-call fetch as in the id 0 branch; this class keeps no reference to the
                // holder after get returns, so nothing from one call carries over to the next
                // through this object.
                val apiClients= factoryProvider!!.get() as ApiClients
                // Here too the null check comes after the fetch. Reordering these two lines in one
                // branch only would make the branches disagree on whether the provider is called
                // when the module is null.
                Objects.requireNonNull(apiModule)
                // Only the OrdersApi clause can match, so this id always uses
                // plainRetrofit with the main v1 base URL.
                return (
                    if (OrdersApi::class.java === AuthApi::class.java) apiClients.authRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (OrdersApi::class.java === CarriageApi::class.java) apiClients!!.authRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (OrdersApi::class.java === DirectoriesApi::class.java) apiClients!!.authRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (OrdersApi::class.java === EmailApi::class.java) apiClients!!.authRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (OrdersApi::class.java === OrdersApi::class.java) apiClients!!.plainRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (OrdersApi::class.java === PassengersApi::class.java) apiClients!!.plainRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (OrdersApi::class.java === PaymentApi::class.java) apiClients!!.plainRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (OrdersApi::class.java === RouteApi::class.java || OrdersApi::class.java === TrainRouteApi::class.java || OrdersApi::class.java === RouteMultiApi::class.java || OrdersApi::class.java === TrainNumberApi::class.java || OrdersApi::class.java === CarPlacesApi::class.java) apiClients!!.authRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (OrdersApi::class.java === RegistrationApi::class.java) apiClients!!.authRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (OrdersApi::class.java === OrderApi::class.java) apiClients!!.plainRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (OrdersApi::class.java === UserApi::class.java) apiClients!!.plainRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (OrdersApi::class.java === NotificationsApi::class.java) apiClients!!.plainRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (OrdersApi::class.java === HelpPromotionsApi::class.java) apiClients!!.authRetrofit.baseUrl(
                        "https://cms.transit.example/local/include/"
                    ) else if (OrdersApi::class.java === TimeZoneApi::class.java) apiClients!!.authRetrofit.baseUrl("http://api.timezonedb.com/v2.1/") else throw IllegalArgumentException(
                        "Unsupported service class " + OrdersApi::class.java.simpleName
                    )
                ).build()
                    .create(OrdersApi::class.java)
            }
            2 -> {
                val apiModule = config
                // The chosen builder is turned into a new Retrofit by build, and the proxy
                // returned by create keeps using that built instance. Later changes to the
                // builder, such as another baseUrl call, therefore do not alter services already
                // handed out.
                val apiClients= factoryProvider!!.get() as ApiClients
                Objects.requireNonNull(apiModule)
                // RouteMultiApi matches inside the grouped route clause together with RouteApi,
                // TrainRouteApi, TrainNumberApi and CarPlacesApi, so this id always uses
                // authRetrofit. Moving RouteMultiApi out of that group in this branch alone would
                // change which client it gets.
                return (
                    if (RouteMultiApi::class.java === AuthApi::class.java) apiClients.authRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (RouteMultiApi::class.java === CarriageApi::class.java) apiClients!!.authRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (RouteMultiApi::class.java === DirectoriesApi::class.java) apiClients!!.authRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (RouteMultiApi::class.java === EmailApi::class.java) apiClients!!.authRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (RouteMultiApi::class.java === OrdersApi::class.java) apiClients!!.plainRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (RouteMultiApi::class.java === PassengersApi::class.java) apiClients!!.plainRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (RouteMultiApi::class.java === PaymentApi::class.java) apiClients!!.plainRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (RouteMultiApi::class.java === RouteApi::class.java || RouteMultiApi::class.java === TrainRouteApi::class.java || RouteMultiApi::class.java === RouteMultiApi::class.java || RouteMultiApi::class.java === TrainNumberApi::class.java || RouteMultiApi::class.java === CarPlacesApi::class.java) apiClients!!.authRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (RouteMultiApi::class.java === RegistrationApi::class.java) apiClients!!.authRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (RouteMultiApi::class.java === OrderApi::class.java) apiClients!!.plainRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (RouteMultiApi::class.java === UserApi::class.java) apiClients!!.plainRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (RouteMultiApi::class.java === NotificationsApi::class.java) apiClients!!.plainRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (RouteMultiApi::class.java === HelpPromotionsApi::class.java) apiClients!!.authRetrofit.baseUrl(
                        "https://cms.transit.example/local/include/"
                    ) else if (RouteMultiApi::class.java === TimeZoneApi::class.java) apiClients!!.authRetrofit.baseUrl("http://api.timezonedb.com/v2.1/") else throw IllegalArgumentException(
                        "Unsupported service class " + RouteMultiApi::class.java.simpleName
                    )
                ).build()
                    .create(RouteMultiApi::class.java)
            }
            else -> {
                // Fallback for every id other than 0, 1 and 2, so an unknown id quietly yields a
                // UserApi instead of an error.
                val apiModule = config
                val apiClients= factoryProvider!!.get() as ApiClients
                // In this branch get can fail only through this null check or through exceptions
                // from the provider or from Retrofit's build and create. Otherwise it always
                // returns a UserApi proxy, which the caller must cast before use.
                Objects.requireNonNull(apiModule)
                // The UserApi clause is the eleventh in the chain, reached only after the earlier
                // identity checks fail, and it selects plainRetrofit with the main v1 base URL.
                return (
                    if (UserApi::class.java === AuthApi::class.java) apiClients.authRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (UserApi::class.java === CarriageApi::class.java) apiClients!!.authRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (UserApi::class.java === DirectoriesApi::class.java) apiClients!!.authRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (UserApi::class.java === EmailApi::class.java) apiClients!!.authRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (UserApi::class.java === OrdersApi::class.java) apiClients!!.plainRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (UserApi::class.java === PassengersApi::class.java) apiClients!!.plainRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (UserApi::class.java === PaymentApi::class.java) apiClients!!.plainRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (UserApi::class.java === RouteApi::class.java || UserApi::class.java === TrainRouteApi::class.java || UserApi::class.java === RouteMultiApi::class.java || UserApi::class.java === TrainNumberApi::class.java || UserApi::class.java === CarPlacesApi::class.java) apiClients!!.authRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (UserApi::class.java === RegistrationApi::class.java) apiClients!!.authRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (UserApi::class.java === OrderApi::class.java) apiClients!!.plainRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (UserApi::class.java === UserApi::class.java) apiClients!!.plainRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (UserApi::class.java === NotificationsApi::class.java) apiClients!!.plainRetrofit.baseUrl(
                        "https://api.transit.example/v1/"
                    ) else if (UserApi::class.java === HelpPromotionsApi::class.java) apiClients!!.authRetrofit.baseUrl(
                        "https://cms.transit.example/local/include/"
                    ) else if (UserApi::class.java === TimeZoneApi::class.java) apiClients!!.authRetrofit.baseUrl("http://api.timezonedb.com/v2.1/") else throw IllegalArgumentException(
                        "Unsupported service class " + UserApi::class.java.simpleName
                    )
                ).build()
                    .create(UserApi::class.java)
            }
        }
    }
}
