/*
 * Turns a constructor index into one Retrofit service proxy for dependency injection. On get, the
 * branch for the index obtains an ApiClients and looks up its interface class in a table. The
 * table yields either the authRetrofit or the plainRetrofit builder with a base URL, and the
 * branch builds a Retrofit and asks it for the proxy. Each call builds anew and nothing is stored
 * between calls. The result is typed Any, so callers cast it to the interface for their index.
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
 * Gives one of three Retrofit services, chosen by index: 0 gives DirectoriesApi, 1 gives
 * PaymentApi, and any other value, including a negative one, gives RegistrationApi.
 */
class DirectoriesPaymentSignUpApiProvider(val module: ApiModule, val factoryProvider: Provider<ApiClients>, val index: Int) : Provider<Any> {

    /**
     * Callers see Provider<Any>, so they must cast the result themselves, and casting to an
     * interface that does not match the index fails with ClassCastException at runtime.
     */
    override fun get() = when (index) {
        // Each branch repeats the full lookup table, so a change to one service's builder or URL
        // must be made in all three copies here and in CarsPassengersSearchApiProvider.
        0 -> {
            // A fresh lookup on the injected provider on each call; this class holds no ApiClients
            // between calls.
            val factory = factoryProvider.get()

            // The subject is a constant class, so only the DirectoriesApi arm matches, giving
            // authRetrofit and the shared base URL, and the else arm cannot throw here.
            val retrofitBuilder = when (DirectoriesApi::class) {
                // Every arm calls baseUrl on a Retrofit.Builder taken from ApiClients; that call
                // sets the URL on the same builder and returns it, so the builder keeps this URL
                // after build.
                AuthApi::class -> factory.authRetrofit.baseUrl("https://api.transit.example/v1/")
                CarriageApi::class -> factory.authRetrofit.baseUrl("https://api.transit.example/v1/")
                DirectoriesApi::class -> factory.authRetrofit.baseUrl("https://api.transit.example/v1/")
                EmailApi::class -> factory.authRetrofit.baseUrl("https://api.transit.example/v1/")
                // plainRetrofit serves OrdersApi, PassengersApi, PaymentApi, OrderApi, UserApi and
                // NotificationsApi; the other twelve entries use authRetrofit.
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
                // HelpPromotionsApi and the TimeZoneApi entry after it are the two that leave the
                // shared host; like every entry, their base URLs end in a slash, which Retrofit
                // requires, throwing IllegalArgumentException otherwise.
                HelpPromotionsApi::class -> factory.authRetrofit.baseUrl("https://cms.transit.example/local/include/")
                TimeZoneApi::class -> factory.authRetrofit.baseUrl("http://api.timezonedb.com/v2.1/")
                else -> throw IllegalArgumentException("Unsupported service class ${DirectoriesApi::class.java.simpleName}")
            }

            // Retrofit checks here that DirectoriesApi is an interface and throws if it is not;
            // the proxy sends nothing until one of its methods is called.
            retrofitBuilder.build().create(DirectoriesApi::class.java)
        }
        // Index 1 differs from index 0 only in the interface class used for the lookup, the error
        // text and the create call.
        1 -> {
            val factory = factoryProvider.get()

            // PaymentApi maps to plainRetrofit, so this is the only branch of this provider that
            // skips authRetrofit.
            val retrofitBuilder = when (PaymentApi::class) {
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
                else -> throw IllegalArgumentException("Unsupported service class ${PaymentApi::class.java.simpleName}")
            }

            // Nothing is cached: two get calls with index 1 give two distinct Retrofit instances
            // and two distinct PaymentApi proxies.
            retrofitBuilder.build().create(PaymentApi::class.java)
        }
        else -> {
            // Any index other than 0 or 1 falls through to RegistrationApi.
            val factory = factoryProvider.get()

            // Only the RegistrationApi arm matches, so this branch uses authRetrofit.
            val retrofitBuilder = when (RegistrationApi::class) {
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
                else -> throw IllegalArgumentException("Unsupported service class ${RegistrationApi::class.java.simpleName}")
            }

            // A new RegistrationApi proxy is created on every call.
            retrofitBuilder.build().create(RegistrationApi::class.java)
        }
    }
}
