package app.api2

import app.api.ApiClients
import app.api.AuthApi
import app.api.CMSApi
import app.api.CarPlacesApi
import app.api.CarriageApi
import app.api.DirectoriesApi
import app.api.NotificationsApi
import app.api.OrdersApi
import app.api.PassengersApi
import app.api.PasswordApi
import app.api.PaymentApi
import app.api.RegistrationApi
import app.api.RouteApi
import app.api.RouteMultiApi
import app.api.RoutesApi
import app.api.TimeZoneApi
import app.api.TrainNumberApi
import app.api.UnnumberedOrdersApi
import app.api.UserApi
import app.db.migrations.ApiModule
import javax.inject.Provider

/**
 * Creates the API service selected by [serviceId]: 0 for [CMSApi], 1 for [NotificationsApi],
 * 2 for [RoutesApi] and any other value for [UnnumberedOrdersApi].
 */
class ApiServiceProvider(
    val module: ApiModule,
    val factoryProvider: Provider<ApiClients>,
    val serviceId: Int
) : Provider<Any?> {

    /**
     * Builds a fresh service proxy on every call; nothing is cached in this class. The return type
     * is Any?, so callers must cast the result to the interface that matches serviceId.
     */
    override fun get(): Any? {
        // The ids are fixed: 0 gives CMSApi, 1 gives NotificationsApi, 2 gives RoutesApi and the
        // rest fall through to the fallback. Adding a service means adding a branch here and
        // keeping the existing numbers unchanged.
        when (serviceId) {
            0 -> {
                // The factory is fetched from the provider on each get() call, not once when this
                // object is constructed.
                val apiClientFactory = factoryProvider.get()
                // Each branch sets the base URL on the chosen builder and yields that builder.
                return with(apiClientFactory) {
                    // The conditions are checked top to bottom and the first true one picks the
                    // builder and base URL. Reordering them only matters if one class would
                    // satisfy two conditions.
                    if (CMSApi::class.java == AuthApi::class.java) {
                        authRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (CMSApi::class.java == CarriageApi::class.java) {
                        authRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (CMSApi::class.java == DirectoriesApi::class.java) {
                        authRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (CMSApi::class.java == PasswordApi::class.java) {
                        authRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (CMSApi::class.java == OrdersApi::class.java) {
                        plainRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (CMSApi::class.java == PassengersApi::class.java) {
                        plainRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (CMSApi::class.java == PaymentApi::class.java) {
                        plainRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (CMSApi::class.java == RouteApi::class.java || CMSApi::class.java == RoutesApi::class.java || CMSApi::class.java == RouteMultiApi::class.java || CMSApi::class.java == TrainNumberApi::class.java || CMSApi::class.java == CarPlacesApi::class.java) {
                        authRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (CMSApi::class.java == RegistrationApi::class.java) {
                        authRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (CMSApi::class.java == UnnumberedOrdersApi::class.java) {
                        plainRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (CMSApi::class.java == UserApi::class.java) {
                        plainRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (CMSApi::class.java == NotificationsApi::class.java) {
                        plainRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (CMSApi::class.java == CMSApi::class.java) {
                        // Keep the trailing slash: Retrofit rejects a base URL whose path does not
                        // end in "/", and relative endpoint paths resolve under include/.
                        authRetrofit.baseUrl("https://cms.railway.example/local/include/")
                    } else if (CMSApi::class.java == TimeZoneApi::class.java) {
                        // The only plain-http base URL in the chain; it is reached only for
                        // TimeZoneApi.
                        authRetrofit.baseUrl("http://api.timezonedb.com/v2.1/")
                    } else {
                        throw IllegalArgumentException("Unsupported service class " + CMSApi::class.java.simpleName)
                    }
                }.build().create(CMSApi::class.java) as CMSApi

            }
            1 -> {
                val apiClientFactory = factoryProvider.get()
                return with(apiClientFactory) {
                    // Same selection chain as the CMSApi branch, here with NotificationsApi as the
                    // class under test.
                    if (NotificationsApi::class.java == AuthApi::class.java) {
                        authRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (NotificationsApi::class.java == CarriageApi::class.java) {
                        authRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (NotificationsApi::class.java == DirectoriesApi::class.java) {
                        authRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (NotificationsApi::class.java == PasswordApi::class.java) {
                        authRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (NotificationsApi::class.java == OrdersApi::class.java) {
                        plainRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (NotificationsApi::class.java == PassengersApi::class.java) {
                        plainRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (NotificationsApi::class.java == PaymentApi::class.java) {
                        plainRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (NotificationsApi::class.java == RouteApi::class.java || NotificationsApi::class.java == RoutesApi::class.java || NotificationsApi::class.java == RouteMultiApi::class.java || NotificationsApi::class.java == TrainNumberApi::class.java || NotificationsApi::class.java == CarPlacesApi::class.java) {
                        authRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (NotificationsApi::class.java == RegistrationApi::class.java) {
                        authRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (NotificationsApi::class.java == UnnumberedOrdersApi::class.java) {
                        plainRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (NotificationsApi::class.java == UserApi::class.java) {
                        plainRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (NotificationsApi::class.java == NotificationsApi::class.java) {
                        plainRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (NotificationsApi::class.java == CMSApi::class.java) {
                        authRetrofit.baseUrl("https://cms.railway.example/local/include/")
                    } else if (NotificationsApi::class.java == TimeZoneApi::class.java) {
                        authRetrofit.baseUrl("http://api.timezonedb.com/v2.1/")
                    } else {
                        throw IllegalArgumentException("Unsupported service class " + NotificationsApi::class.java.simpleName)
                    }
                }.build().create(NotificationsApi::class.java) as NotificationsApi

            }
            2 -> {
                val apiClientFactory = factoryProvider.get()
                return with(apiClientFactory) {
                    // Same selection chain, with RoutesApi as the class under test.
                    if (RoutesApi::class.java == AuthApi::class.java) {
                        authRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (RoutesApi::class.java == CarriageApi::class.java) {
                        authRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (RoutesApi::class.java == DirectoriesApi::class.java) {
                        authRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (RoutesApi::class.java == PasswordApi::class.java) {
                        authRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (RoutesApi::class.java == OrdersApi::class.java) {
                        plainRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (RoutesApi::class.java == PassengersApi::class.java) {
                        plainRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (RoutesApi::class.java == PaymentApi::class.java) {
                        // RoutesApi matches here through the second operand of this OR, because
                        // the first test is false. It is therefore built from authRetrofit with
                        // the v1 base URL, the same as RouteApi, RouteMultiApi, TrainNumberApi and
                        // CarPlacesApi.
                        plainRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (RoutesApi::class.java == RouteApi::class.java || RoutesApi::class.java == RoutesApi::class.java || RoutesApi::class.java == RouteMultiApi::class.java || RoutesApi::class.java == TrainNumberApi::class.java || RoutesApi::class.java == CarPlacesApi::class.java) {
                        authRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (RoutesApi::class.java == RegistrationApi::class.java) {
                        authRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (RoutesApi::class.java == UnnumberedOrdersApi::class.java) {
                        plainRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (RoutesApi::class.java == UserApi::class.java) {
                        plainRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (RoutesApi::class.java == NotificationsApi::class.java) {
                        plainRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (RoutesApi::class.java == CMSApi::class.java) {
                        authRetrofit.baseUrl("https://cms.railway.example/local/include/")
                    } else if (RoutesApi::class.java == TimeZoneApi::class.java) {
                        authRetrofit.baseUrl("http://api.timezonedb.com/v2.1/")
                    } else {
                        throw IllegalArgumentException("Unsupported service class " + RoutesApi::class.java.simpleName)
                    }
                }.build().create(RoutesApi::class.java) as RoutesApi

            }
            else -> {
                // Every serviceId other than 0, 1 and 2, including negative and very large values,
                // lands here. An unrecognised id therefore yields an UnnumberedOrdersApi rather
                // than an error.
                val apiClientFactory = factoryProvider.get()
                return with(apiClientFactory) {
                    // Same selection chain, with UnnumberedOrdersApi as the class under test.
                    if (UnnumberedOrdersApi::class.java == AuthApi::class.java) {
                        authRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (UnnumberedOrdersApi::class.java == CarriageApi::class.java) {
                        authRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (UnnumberedOrdersApi::class.java == DirectoriesApi::class.java) {
                        authRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (UnnumberedOrdersApi::class.java == PasswordApi::class.java) {
                        authRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (UnnumberedOrdersApi::class.java == OrdersApi::class.java) {
                        plainRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (UnnumberedOrdersApi::class.java == PassengersApi::class.java) {
                        plainRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (UnnumberedOrdersApi::class.java == PaymentApi::class.java) {
                        plainRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (UnnumberedOrdersApi::class.java == RouteApi::class.java || UnnumberedOrdersApi::class.java == RoutesApi::class.java || UnnumberedOrdersApi::class.java == RouteMultiApi::class.java || UnnumberedOrdersApi::class.java == TrainNumberApi::class.java || UnnumberedOrdersApi::class.java == CarPlacesApi::class.java) {
                        authRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (UnnumberedOrdersApi::class.java == RegistrationApi::class.java) {
                        authRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (UnnumberedOrdersApi::class.java == UnnumberedOrdersApi::class.java) {
                        plainRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (UnnumberedOrdersApi::class.java == UserApi::class.java) {
                        plainRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (UnnumberedOrdersApi::class.java == NotificationsApi::class.java) {
                        plainRetrofit.baseUrl("https://api.railway.example/v1/")
                    } else if (UnnumberedOrdersApi::class.java == CMSApi::class.java) {
                        authRetrofit.baseUrl("https://cms.railway.example/local/include/")
                    } else if (UnnumberedOrdersApi::class.java == TimeZoneApi::class.java) {
                        authRetrofit.baseUrl("http://api.timezonedb.com/v2.1/")
                    } else {
                        throw IllegalArgumentException("Unsupported service class " + UnnumberedOrdersApi::class.java.simpleName)
                    }
                }.build().create(UnnumberedOrdersApi::class.java) as UnnumberedOrdersApi

            }
        }
    }
}
