/*
 * Builds one Retrofit service interface per call, choosing the interface by the integer serviceId
 * fixed at construction. get() takes an ApiClients object from factoryProvider and runs an
 * if-chain of class comparisons to pick one of its two builders, authRetrofit or plainRetrofit. It
 * sets a base URL on that builder, builds a Retrofit instance and creates the interface from it.
 * The four branches of the when repeat the same chain and differ only in which interface class is
 * tested and created. Results are typed as Any?, so callers must cast to the interface that
 * matches the id they configured.
 */
package app.api2

import app.api.ApiClients
import app.api.AuthApi
import app.api.HelpPromotionsApi
import app.api.CarPlacesApi
import app.api.CarriageApi
import app.api.DirectoriesApi
import app.api.NotificationsApi
import app.api.OrdersApi
import app.api.PassengersApi
import app.api.EmailApi
import app.api.PaymentApi
import app.api.RegistrationApi
import app.api.RouteApi
import app.api.RouteMultiApi
import app.api.TrainRouteApi
import app.api.TimeZoneApi
import app.api.TrainNumberApi
import app.api.OrderApi
import app.api.UserApi
import app.db.migrations.ApiModule
import javax.inject.Provider

/**
 * Creates the API service selected by [serviceId]: 0 for [HelpPromotionsApi], 1 for [NotificationsApi],
 * 2 for [TrainRouteApi] and any other value for [OrderApi].
 */
class ApiServiceProvider(
    val module: ApiModule,
    val factoryProvider: Provider<ApiClients>,
    val serviceId: Int
) : Provider<Any?> {

    /**
     * Each call runs build() and create() again, so every call returns a new service proxy backed
     * by a new Retrofit instance; a caller that wants one shared instance must keep it itself. The
     * ApiClients object is requested from factoryProvider on every call, after serviceId has
     * chosen the branch. Exceptions thrown by that provider, by baseUrl or by build() propagate
     * out of get().
     */
    override fun get(): Any? {
        // The ids are fixed: 0 gives HelpPromotionsApi, 1 gives NotificationsApi, 2 gives TrainRouteApi and the
        // rest fall through to the fallback. Adding a service means adding a branch here and
        // keeping the existing numbers unchanged.
        when (serviceId) {
            0 -> {
                // authRetrofit and plainRetrofit in the chain below are read from this object
                // through the with receiver. The chain only decides which of those two builders is
                // used and which base URL it gets.
                val apiClientFactory = factoryProvider.get()
                // Each branch sets the base URL on the chosen builder and yields that builder.
                return with(apiClientFactory) {
                    // The tests compare java.lang.Class objects, so each one holds only when both
                    // names refer to the same class. They run top to bottom and the first true one
                    // wins, so the order of the branches matters whenever a later test would also
                    // match.
                    if (HelpPromotionsApi::class.java == AuthApi::class.java) {
                        // Every base URL in the chain ends in a slash; Retrofit's baseUrl throws
                        // IllegalArgumentException for a URL whose path does not end in one.
                        authRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (HelpPromotionsApi::class.java == CarriageApi::class.java) {
                        authRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (HelpPromotionsApi::class.java == DirectoriesApi::class.java) {
                        authRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (HelpPromotionsApi::class.java == EmailApi::class.java) {
                        authRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (HelpPromotionsApi::class.java == OrdersApi::class.java) {
                        // From OrdersApi through PaymentApi the chain uses plainRetrofit with the
                        // same v1 base URL, so these cases differ from the ones above only in
                        // which ApiClients builder is configured.
                        plainRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (HelpPromotionsApi::class.java == PassengersApi::class.java) {
                        plainRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (HelpPromotionsApi::class.java == PaymentApi::class.java) {
                        plainRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (HelpPromotionsApi::class.java == RouteApi::class.java || HelpPromotionsApi::class.java == TrainRouteApi::class.java || HelpPromotionsApi::class.java == RouteMultiApi::class.java || HelpPromotionsApi::class.java == TrainNumberApi::class.java || HelpPromotionsApi::class.java == CarPlacesApi::class.java) {
                        authRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (HelpPromotionsApi::class.java == RegistrationApi::class.java) {
                        authRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (HelpPromotionsApi::class.java == OrderApi::class.java) {
                        plainRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (HelpPromotionsApi::class.java == UserApi::class.java) {
                        plainRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (HelpPromotionsApi::class.java == NotificationsApi::class.java) {
                        plainRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (HelpPromotionsApi::class.java == HelpPromotionsApi::class.java) {
                        authRetrofit.baseUrl("https://cms.railway.example/local/include/")
                    } else if (HelpPromotionsApi::class.java == TimeZoneApi::class.java) {
                        authRetrofit.baseUrl("http://api.timezonedb.com/v2.1/")
                    } else {
                        // The throw runs only if no test above holds. While the self-comparison
                        // remains in the chain it cannot be reached, and if it were, get() would
                        // exit before build() or create() ran.
                        throw IllegalArgumentException("Unsupported service class " + HelpPromotionsApi::class.java.simpleName)
                    }
                }.build().create(HelpPromotionsApi::class.java) as HelpPromotionsApi

            }
            // serviceId 1 selects NotificationsApi.
            1 -> {
                val apiClientFactory = factoryProvider.get()
                // The value of the with block is the builder returned by baseUrl, and the build()
                // that follows the block turns it into a Retrofit instance.
                return with(apiClientFactory) {
                    // Same selection chain as the HelpPromotionsApi branch, here with NotificationsApi as the
                    // class under test.
                    if (NotificationsApi::class.java == AuthApi::class.java) {
                        authRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (NotificationsApi::class.java == CarriageApi::class.java) {
                        authRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (NotificationsApi::class.java == DirectoriesApi::class.java) {
                        authRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (NotificationsApi::class.java == EmailApi::class.java) {
                        authRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (NotificationsApi::class.java == OrdersApi::class.java) {
                        plainRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (NotificationsApi::class.java == PassengersApi::class.java) {
                        plainRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (NotificationsApi::class.java == PaymentApi::class.java) {
                        plainRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (NotificationsApi::class.java == RouteApi::class.java || NotificationsApi::class.java == TrainRouteApi::class.java || NotificationsApi::class.java == RouteMultiApi::class.java || NotificationsApi::class.java == TrainNumberApi::class.java || NotificationsApi::class.java == CarPlacesApi::class.java) {
                        authRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (NotificationsApi::class.java == RegistrationApi::class.java) {
                        authRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (NotificationsApi::class.java == OrderApi::class.java) {
                        plainRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (NotificationsApi::class.java == UserApi::class.java) {
                        plainRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (NotificationsApi::class.java == NotificationsApi::class.java) {
                        plainRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (NotificationsApi::class.java == HelpPromotionsApi::class.java) {
                        authRetrofit.baseUrl("https://cms.railway.example/local/include/")
                    } else if (NotificationsApi::class.java == TimeZoneApi::class.java) {
                        authRetrofit.baseUrl("http://api.timezonedb.com/v2.1/")
                    } else {
                        // As in the HelpPromotionsApi branch, the self-comparison above always
                        // holds, so this throw is not reached.
                        throw IllegalArgumentException("Unsupported service class " + NotificationsApi::class.java.simpleName)
                    }
                }.build().create(NotificationsApi::class.java) as NotificationsApi

            }
            // serviceId 2 selects TrainRouteApi.
            2 -> {
                val apiClientFactory = factoryProvider.get()
                return with(apiClientFactory) {
                    // Same selection chain, with TrainRouteApi as the class under test.
                    if (TrainRouteApi::class.java == AuthApi::class.java) {
                        authRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (TrainRouteApi::class.java == CarriageApi::class.java) {
                        authRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (TrainRouteApi::class.java == DirectoriesApi::class.java) {
                        authRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (TrainRouteApi::class.java == EmailApi::class.java) {
                        authRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (TrainRouteApi::class.java == OrdersApi::class.java) {
                        plainRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (TrainRouteApi::class.java == PassengersApi::class.java) {
                        plainRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (TrainRouteApi::class.java == PaymentApi::class.java) {
                        // TrainRouteApi matches here through the second operand of this OR, because
                        // the first test is false. It is therefore built from authRetrofit with
                        // the v1 base URL, the same as RouteApi, RouteMultiApi, TrainNumberApi and
                        // CarPlacesApi.
                        plainRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (TrainRouteApi::class.java == RouteApi::class.java || TrainRouteApi::class.java == TrainRouteApi::class.java || TrainRouteApi::class.java == RouteMultiApi::class.java || TrainRouteApi::class.java == TrainNumberApi::class.java || TrainRouteApi::class.java == CarPlacesApi::class.java) {
                        // serviceId 2 ends here. TrainRouteApi is built from authRetrofit, and so
                        // is HelpPromotionsApi for id 0, while NotificationsApi for id 1 and
                        // OrderApi for every other id use plainRetrofit. A change to how
                        // authRetrofit is configured therefore affects ids 0 and 2 only.
                        authRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (TrainRouteApi::class.java == RegistrationApi::class.java) {
                        authRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (TrainRouteApi::class.java == OrderApi::class.java) {
                        plainRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (TrainRouteApi::class.java == UserApi::class.java) {
                        plainRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (TrainRouteApi::class.java == NotificationsApi::class.java) {
                        plainRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (TrainRouteApi::class.java == HelpPromotionsApi::class.java) {
                        authRetrofit.baseUrl("https://cms.railway.example/local/include/")
                    } else if (TrainRouteApi::class.java == TimeZoneApi::class.java) {
                        authRetrofit.baseUrl("http://api.timezonedb.com/v2.1/")
                    } else {
                        // Not reached for TrainRouteApi, because the OR test above already holds
                        // through its self-comparison.
                        throw IllegalArgumentException("Unsupported service class " + TrainRouteApi::class.java.simpleName)
                    }
                }.build().create(TrainRouteApi::class.java) as TrainRouteApi

            }
            else -> {
                // Every serviceId other than 0, 1 and 2, including negative and very large values,
                // lands here. An unrecognised id therefore yields an OrderApi rather
                // than an error.
                val apiClientFactory = factoryProvider.get()
                // Example: serviceId 3, -1 or Int.MAX_VALUE all run this block and produce the
                // same kind of OrderApi proxy.
                return with(apiClientFactory) {
                    // Same selection chain, with OrderApi as the class under test.
                    if (OrderApi::class.java == AuthApi::class.java) {
                        authRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (OrderApi::class.java == CarriageApi::class.java) {
                        authRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (OrderApi::class.java == DirectoriesApi::class.java) {
                        authRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (OrderApi::class.java == EmailApi::class.java) {
                        authRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (OrderApi::class.java == OrdersApi::class.java) {
                        // OrdersApi and OrderApi are different names and are tested separately;
                        // OrderApi matches further down, in its own self-comparison.
                        plainRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (OrderApi::class.java == PassengersApi::class.java) {
                        plainRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (OrderApi::class.java == PaymentApi::class.java) {
                        plainRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (OrderApi::class.java == RouteApi::class.java || OrderApi::class.java == TrainRouteApi::class.java || OrderApi::class.java == RouteMultiApi::class.java || OrderApi::class.java == TrainNumberApi::class.java || OrderApi::class.java == CarPlacesApi::class.java) {
                        authRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (OrderApi::class.java == RegistrationApi::class.java) {
                        authRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (OrderApi::class.java == OrderApi::class.java) {
                        // serviceId values outside 0..2 end here, with plainRetrofit and the v1
                        // base URL, followed by create(OrderApi). The UserApi, NotificationsApi,
                        // HelpPromotionsApi and TimeZoneApi tests after this one are not evaluated
                        // for OrderApi.
                        plainRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (OrderApi::class.java == UserApi::class.java) {
                        plainRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (OrderApi::class.java == NotificationsApi::class.java) {
                        plainRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (OrderApi::class.java == HelpPromotionsApi::class.java) {
                        authRetrofit.baseUrl("https://cms.railway.example/local/include/")
                    } else if (OrderApi::class.java == TimeZoneApi::class.java) {
                        authRetrofit.baseUrl("http://api.timezonedb.com/v2.1/")
                    } else {
                        // Not reached for OrderApi while the self-comparison above remains, so an
                        // unknown serviceId never produces this exception.
                        throw IllegalArgumentException("Unsupported service class " + OrderApi::class.java.simpleName)
                    }
                }.build().create(OrderApi::class.java) as OrderApi

            }
        }
    }
}
