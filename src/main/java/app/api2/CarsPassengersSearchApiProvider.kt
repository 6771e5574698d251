/*
 * Supplies one Retrofit service proxy through the javax.inject Provider contract, with the service
 * interface fixed by the constructor index. Each get call takes an ApiClients from factoryProvider
 * and looks up the chosen interface class in a table. The table picks either the authRetrofit or
 * the plainRetrofit builder and a base URL, and the branch builds a Retrofit and creates the proxy
 * from it. No result is cached, so every call repeats the whole build. Callers receive Any and
 * must cast it to the interface that matches their index.
 */
package app.api2

import app.api.ApiClients
import app.api.AuthApi
import app.api.CarriageApi
import app.api.CarPlacesApi
import app.api.DirectoriesApi
import app.api.HelpPromotionsApi
import app.api.NotificationsApi
import app.api.OrderApi
import app.api.OrdersApi
import app.api.EmailApi
import app.api.PassengersApi
import app.api.PaymentApi
import app.api.RouteApi
import app.api.RouteMultiApi
import app.api.TrainNumberApi
import app.api.RegistrationApi
import app.api.TimeZoneApi
import app.api.TrainRouteApi
import app.api.UserApi
import app.db.migrations.ApiModule
import javax.inject.Provider

/**
 * Gives one of three Retrofit services, chosen by index: 0 gives CarPlacesApi, 1 gives PassengersApi,
 * and any other value, including a negative one, gives TrainNumberApi.
 */
class CarsPassengersSearchApiProvider(val module: ApiModule, val factoryProvider: Provider<ApiClients>, val index: Int) : Provider<Any> {

    /**
     * The three branches give unrelated interface types and the contract is Provider<Any>, so a
     * caller that casts to the wrong interface for its index gets a ClassCastException at runtime,
     * not a compile error.
     */
    override fun get() = when (index) {
        // Each branch is self-contained, so adding a service to this provider means adding a new
        // index arm with its own copy of these steps.
        0 -> {
            // ApiClients is fetched inside the branch on each call rather than kept in a field, so
            // each build uses whatever the injected provider returns at that moment.
            val factory = factoryProvider.get()

            // The subject is a fixed class, so only the CarPlacesApi arm can match and the else arm is
            // never reached. The same table is copied into every branch, so changing a service's
            // client or base URL means editing each copy.
            val retrofitBuilder = when (CarPlacesApi::class) {
                // Each arm picks one of the two builders held by ApiClients and calls baseUrl on
                // it; Retrofit.Builder.baseUrl changes the builder it is called on and returns
                // that same builder, which build then turns into a Retrofit.
                AuthApi::class -> factory.authRetrofit.baseUrl("https://api.transit.example/v1/")
                CarriageApi::class -> factory.authRetrofit.baseUrl("https://api.transit.example/v1/")
                DirectoriesApi::class -> factory.authRetrofit.baseUrl("https://api.transit.example/v1/")
                EmailApi::class -> factory.authRetrofit.baseUrl("https://api.transit.example/v1/")
                // Only six entries use plainRetrofit: OrdersApi, PassengersApi, PaymentApi,
                // OrderApi, UserApi and NotificationsApi; every other listed service uses
                // authRetrofit.
                OrdersApi::class -> factory.plainRetrofit.baseUrl("https://api.transit.example/v1/")
                PassengersApi::class -> factory.plainRetrofit.baseUrl("https://api.transit.example/v1/")
                PaymentApi::class -> factory.plainRetrofit.baseUrl("https://api.transit.example/v1/")
                RouteApi::class -> factory.authRetrofit.baseUrl("https://api.transit.example/v1/")
                TrainRouteApi::class -> factory.authRetrofit.baseUrl("https://api.transit.example/v1/")
                RouteMultiApi::class -> factory.authRetrofit.baseUrl("https://api.transit.example/v1/")
                TrainNumberApi::class -> factory.authRetrofit.baseUrl("https://api.transit.example/v1/")
                // CarPlacesApi is built on authRetrofit, unlike PassengersApi, which is built on
                // plainRetrofit.
                CarPlacesApi::class -> factory.authRetrofit.baseUrl("https://api.transit.example/v1/")
                RegistrationApi::class -> factory.authRetrofit.baseUrl("https://api.transit.example/v1/")
                OrderApi::class -> factory.plainRetrofit.baseUrl("https://api.transit.example/v1/")
                UserApi::class -> factory.plainRetrofit.baseUrl("https://api.transit.example/v1/")
                NotificationsApi::class -> factory.plainRetrofit.baseUrl("https://api.transit.example/v1/")
                // This entry and TimeZoneApi below are the only ones pointing at a host other than
                // the shared one; Retrofit throws IllegalArgumentException for a base URL whose
                // path does not end in a slash, so any new entry must keep the trailing slash that
                // all of these have.
                HelpPromotionsApi::class -> factory.authRetrofit.baseUrl("https://cms.transit.example/local/include/")
                TimeZoneApi::class -> factory.authRetrofit.baseUrl("http://api.timezonedb.com/v2.1/")
                else -> throw IllegalArgumentException("Unsupported service class ${CarPlacesApi::class.java.simpleName}")
            }

            // Retrofit checks the service interface here and throws if CarPlacesApi is not an
            // interface.
            retrofitBuilder.build().create(CarPlacesApi::class.java)
        }
        // Index 1 repeats the index 0 steps; only the interface class in the when subject, the
        // error message and the create call differ.
        1 -> {
            val factory = factoryProvider.get()

            // With PassengersApi as the subject, the plainRetrofit arm is taken, which makes this
            // the only branch of this provider not built on authRetrofit.
            val retrofitBuilder = when (PassengersApi::class) {
                AuthApi::class -> factory.authRetrofit.baseUrl("https://api.transit.example/v1/")
                CarriageApi::class -> factory.authRetrofit.baseUrl("https://api.transit.example/v1/")
                DirectoriesApi::class -> factory.authRetrofit.baseUrl("https://api.transit.example/v1/")
                EmailApi::class -> factory.authRetrofit.baseUrl("https://api.transit.example/v1/")
                OrdersApi::class -> factory.plainRetrofit.baseUrl("https://api.transit.example/v1/")
                PassengersApi::class -> factory.plainRetrofit.baseUrl("https://api.transit.example/v1/")
                PaymentApi::class -> factory.plainRetrofit.baseUrl("https://api.transit.example/v1/")
                RouteApi::class -> factory.authRetrofit.baseUrl("https://api.transit.example/v1/")
                TrainRouteApi::class -> factory.authRetrofit.baseUrl("https://api.transit.example/v1/")
                RouteMultiApi::class -> factory.authRetrofit.baseUrl("https://api.transit.example/v1/")
                TrainNumberApi::class -> factory.authRetrofit.baseUrl("https://api.transit.example/v1/")
                CarPlacesApi::class -> factory.authRetrofit.baseUrl("https://api.transit.example/v1/")
                RegistrationApi::class -> factory.authRetrofit.baseUrl("https://api.transit.example/v1/")
                OrderApi::class -> factory.plainRetrofit.baseUrl("https://api.transit.example/v1/")
                UserApi::class -> factory.plainRetrofit.baseUrl("https://api.transit.example/v1/")
                NotificationsApi::class -> factory.plainRetrofit.baseUrl("https://api.transit.example/v1/")
                HelpPromotionsApi::class -> factory.authRetrofit.baseUrl("https://cms.transit.example/local/include/")
                TimeZoneApi::class -> factory.authRetrofit.baseUrl("http://api.timezonedb.com/v2.1/")
                else -> throw IllegalArgumentException("Unsupported service class ${PassengersApi::class.java.simpleName}")
            }

            // create returns a dynamic proxy implementing PassengersApi; no request is made here,
            // only later through the proxy's methods.
            retrofitBuilder.build().create(PassengersApi::class.java)
        }
        else -> {
            // This branch catches every remaining index, so an out-of-range value such as 5
            // quietly yields TrainNumberApi, and a mistake shows up only where the caller casts
            // the result.
            val factory = factoryProvider.get()

            // Only the TrainNumberApi arm can match, so this branch uses authRetrofit with the shared
            // base URL.
            val retrofitBuilder = when (TrainNumberApi::class) {
                AuthApi::class -> factory.authRetrofit.baseUrl("https://api.transit.example/v1/")
                CarriageApi::class -> factory.authRetrofit.baseUrl("https://api.transit.example/v1/")
                DirectoriesApi::class -> factory.authRetrofit.baseUrl("https://api.transit.example/v1/")
                EmailApi::class -> factory.authRetrofit.baseUrl("https://api.transit.example/v1/")
                OrdersApi::class -> factory.plainRetrofit.baseUrl("https://api.transit.example/v1/")
                PassengersApi::class -> factory.plainRetrofit.baseUrl("https://api.transit.example/v1/")
                PaymentApi::class -> factory.plainRetrofit.baseUrl("https://api.transit.example/v1/")
                RouteApi::class -> factory.authRetrofit.baseUrl("https://api.transit.example/v1/")
                TrainRouteApi::class -> factory.authRetrofit.baseUrl("https://api.transit.example/v1/")
                RouteMultiApi::class -> factory.authRetrofit.baseUrl("https://api.transit.example/v1/")
                TrainNumberApi::class -> factory.authRetrofit.baseUrl("https://api.transit.example/v1/")
                CarPlacesApi::class -> factory.authRetrofit.baseUrl("https://api.transit.example/v1/")
                RegistrationApi::class -> factory.authRetrofit.baseUrl("https://api.transit.example/v1/")
                OrderApi::class -> factory.plainRetrofit.baseUrl("https://api.transit.example/v1/")
                UserApi::class -> factory.plainRetrofit.baseUrl("https://api.transit.example/v1/")
                NotificationsApi::class -> factory.plainRetrofit.baseUrl("https://api.transit.example/v1/")
                HelpPromotionsApi::class -> factory.authRetrofit.baseUrl("https://cms.transit.example/local/include/")
                TimeZoneApi::class -> factory.authRetrofit.baseUrl("http://api.timezonedb.com/v2.1/")
                else -> throw IllegalArgumentException("Unsupported service class ${TrainNumberApi::class.java.simpleName}")
            }

            // A fresh TrainNumberApi proxy is returned on each call.
            retrofitBuilder.build().create(TrainNumberApi::class.java)
        }
    }
}
