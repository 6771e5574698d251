/*
 * Builds a Retrofit service proxy for an injection graph, with one provider instance per API
 * interface, picked by an integer kind. Each call to get first pulls an ApiClients from
 * factoryProvider. It then walks a per-kind table that maps interface classes to one of two
 * builder properties of ApiClients and a base URL. The chosen builder gets that base URL, is
 * built, and create turns the result into the interface proxy. Nothing is stored between calls, so
 * every get returns a newly built Retrofit instance and proxy.
 */
package app.api2

import app.api.AuthApi
import app.api.ApiClients
import app.api.CarPlacesApi
import app.api.CarriageApi
import app.api.DirectoriesApi
import app.api.EmailApi
import app.api.HelpPromotionsApi
import app.api.NotificationsApi
import app.api.OrderApi
import app.api.OrdersApi
import app.api.PassengersApi
import app.api.PaymentApi
import app.api.RouteApi
import app.api.RegistrationApi
import app.api.RouteMultiApi
import app.api.TimeZoneApi
import app.api.TrainNumberApi
import app.api.TrainRouteApi
import app.api.UserApi
import app.db.migrations.ApiModule
import javax.inject.Provider

/**
 * Provider for one API interface, chosen by serviceKind: 0 gives AuthApi, 1 EmailApi, 2 RouteApi,
 * and any other value, negative ones included, gives TimeZoneApi. The return type is Any, so
 * callers must cast to the interface that matches the kind they passed.
 */
class ApiProvider(@JvmField val config: ApiModule, @JvmField val factoryProvider: Provider<ApiClients>, @JvmField val serviceKind: Int) : Provider<Any> {
    /**
     * Work happens on every call, not at construction, so repeated calls on one provider give
     * separate Retrofit instances rather than a shared one.
     */
    override fun get(): Any {
        // The outer when picks the target interface. Each branch repeats the full class-to-builder
        // table but fixes the inner subject to that one interface, so exactly one row of its table
        // applies.
        return when (serviceKind) {
            // with makes the ApiClients the receiver, so the builder properties named in the rows
            // below are read from the instance this call just obtained.
            0 -> with(factoryProvider.get()) {
                // The subject is a fixed class literal. when compares it by equality against each
                // row in order and stops at the first match, which here is the AuthApi row. Rows
                // after it are not evaluated.
                when (AuthApi::class.java) {
                    // apply calls baseUrl on the builder and returns the builder itself, so the
                    // build that follows the table works on that same object. The base URL must be
                    // set before build, because Retrofit's build rejects a builder without one.
                    AuthApi::class.java -> withPathAndJsonPooledAuthRetrofit.apply { baseUrl("https://apicast.operator.example/v1/") }

                    CarriageApi::class.java -> withPathAndJsonPooledAuthRetrofit.apply { baseUrl("https://apicast.operator.example/v1/") }
                    DirectoriesApi::class.java -> withPathAndJsonPooledAuthRetrofit.apply { baseUrl("https://apicast.operator.example/v1/") }
                    EmailApi::class.java -> withPathAndJsonPooledAuthRetrofit.apply { baseUrl("https://apicast.operator.example/v1/") }
                    // Order, passenger and payment rows read the plain builder instead of the
                    // pooled-auth one. The base URL stays the same, so moving an interface between
                    // these groups only changes which ApiClients property it is built from.
                    OrdersApi::class.java -> withPathAndJsonPlainRetrofit.apply { baseUrl("https://apicast.operator.example/v1/") }
                    PassengersApi::class.java -> withPathAndJsonPlainRetrofit.apply { baseUrl("https://apicast.operator.example/v1/") }
                    PaymentApi::class.java -> withPathAndJsonPlainRetrofit.apply { baseUrl("https://apicast.operator.example/v1/") }


                    // This row lists five interfaces, and a subject equal to any one of them
                    // selects it. All five therefore share one builder and one base URL.
                    RouteApi::class.java, TrainRouteApi::class.java,
                    RouteMultiApi::class.java, TrainNumberApi::class.java, CarPlacesApi::class.java -> withPathAndJsonPooledAuthRetrofit.apply { baseUrl("https://apicast.operator.example/v1/") }

                    RegistrationApi::class.java -> withPathAndJsonPooledAuthRetrofit.apply { baseUrl("https://apicast.operator.example/v1/") }
                    OrderApi::class.java -> withPathAndJsonPlainRetrofit.apply { baseUrl("https://apicast.operator.example/v1/") }
                    UserApi::class.java -> withPathAndJsonPlainRetrofit.apply { baseUrl("https://apicast.operator.example/v1/") }
                    NotificationsApi::class.java -> withPathAndJsonPlainRetrofit.apply { baseUrl("https://apicast.operator.example/v1/") }
                    // HelpPromotionsApi is the only row whose host differs from the operator API,
                    // apart from the TimeZoneApi row below.
                    HelpPromotionsApi::class.java -> withPathAndJsonPooledAuthRetrofit.apply { baseUrl("https://cms.operator.example/local/include/") }
                    // TimeZoneApi also goes through the pooled-auth builder, but with a host of
                    // its own.
                    TimeZoneApi::class.java -> withPathAndJsonPooledAuthRetrofit.apply { baseUrl("https://api.timezonedb.com/v2.1/") }
                    else -> throw IllegalArgumentException("Unsupported service class ${AuthApi::class.java.simpleName}")
                }.build().create(AuthApi::class.java)
            }

            // Kind 1 calls factoryProvider.get() again for its own path and repeats the same steps
            // with EmailApi as the subject.
            1 -> with(factoryProvider.get()) {
                // EmailApi matches its own row, which gives the pooled-auth builder and the
                // operator base URL, the same pairing AuthApi gets. create then binds that
                // Retrofit to EmailApi.
                when (EmailApi::class.java) {
                    AuthApi::class.java -> withPathAndJsonPooledAuthRetrofit.apply { baseUrl("https://apicast.operator.example/v1/") }

                    CarriageApi::class.java -> withPathAndJsonPooledAuthRetrofit.apply { baseUrl("https://apicast.operator.example/v1/") }
                    DirectoriesApi::class.java -> withPathAndJsonPooledAuthRetrofit.apply { baseUrl("https://apicast.operator.example/v1/") }
                    EmailApi::class.java -> withPathAndJsonPooledAuthRetrofit.apply { baseUrl("https://apicast.operator.example/v1/") }
                    OrdersApi::class.java -> withPathAndJsonPlainRetrofit.apply { baseUrl("https://apicast.operator.example/v1/") }
                    PassengersApi::class.java -> withPathAndJsonPlainRetrofit.apply { baseUrl("https://apicast.operator.example/v1/") }
                    PaymentApi::class.java -> withPathAndJsonPlainRetrofit.apply { baseUrl("https://apicast.operator.example/v1/") }


                    RouteApi::class.java, TrainRouteApi::class.java,
                    RouteMultiApi::class.java, TrainNumberApi::class.java, CarPlacesApi::class.java -> withPathAndJsonPooledAuthRetrofit.apply { baseUrl("https://apicast.operator.example/v1/") }

                    RegistrationApi::class.java -> withPathAndJsonPooledAuthRetrofit.apply { baseUrl("https://apicast.operator.example/v1/") }
                    OrderApi::class.java -> withPathAndJsonPlainRetrofit.apply { baseUrl("https://apicast.operator.example/v1/") }
                    UserApi::class.java -> withPathAndJsonPlainRetrofit.apply { baseUrl("https://apicast.operator.example/v1/") }
                    NotificationsApi::class.java -> withPathAndJsonPlainRetrofit.apply { baseUrl("https://apicast.operator.example/v1/") }
                    HelpPromotionsApi::class.java -> withPathAndJsonPooledAuthRetrofit.apply { baseUrl("https://cms.operator.example/local/include/") }
                    TimeZoneApi::class.java -> withPathAndJsonPooledAuthRetrofit.apply { baseUrl("https://api.timezonedb.com/v2.1/") }
                    else -> throw IllegalArgumentException("Unsupported service class ${EmailApi::class.java.simpleName}")
                }.build().create(EmailApi::class.java)
            }

            // Same table, resolved for RouteApi through the shared row with the route interfaces.
            2 -> with(factoryProvider.get()) {
                // Rows are checked top to bottom. AuthApi through PaymentApi all differ from
                // RouteApi, so evaluation reaches the multi-class row, which needs only one equal
                // class to match.
                when (RouteApi::class.java) {
                    AuthApi::class.java -> withPathAndJsonPooledAuthRetrofit.apply { baseUrl("https://apicast.operator.example/v1/") }

                    CarriageApi::class.java -> withPathAndJsonPooledAuthRetrofit.apply { baseUrl("https://apicast.operator.example/v1/") }
                    DirectoriesApi::class.java -> withPathAndJsonPooledAuthRetrofit.apply { baseUrl("https://apicast.operator.example/v1/") }
                    EmailApi::class.java -> withPathAndJsonPooledAuthRetrofit.apply { baseUrl("https://apicast.operator.example/v1/") }
                    // An edit to a row here affects only kind 2. Each of the four branches holds
                    // its own copy of this table, so the same edit must be made in all four to
                    // keep them consistent.
                    OrdersApi::class.java -> withPathAndJsonPlainRetrofit.apply { baseUrl("https://apicast.operator.example/v1/") }
                    PassengersApi::class.java -> withPathAndJsonPlainRetrofit.apply { baseUrl("https://apicast.operator.example/v1/") }
                    PaymentApi::class.java -> withPathAndJsonPlainRetrofit.apply { baseUrl("https://apicast.operator.example/v1/") }


                    RouteApi::class.java, TrainRouteApi::class.java,
                    RouteMultiApi::class.java, TrainNumberApi::class.java, CarPlacesApi::class.java -> withPathAndJsonPooledAuthRetrofit.apply { baseUrl("https://apicast.operator.example/v1/") }

                    RegistrationApi::class.java -> withPathAndJsonPooledAuthRetrofit.apply { baseUrl("https://apicast.operator.example/v1/") }
                    OrderApi::class.java -> withPathAndJsonPlainRetrofit.apply { baseUrl("https://apicast.operator.example/v1/") }
                    UserApi::class.java -> withPathAndJsonPlainRetrofit.apply { baseUrl("https://apicast.operator.example/v1/") }
                    NotificationsApi::class.java -> withPathAndJsonPlainRetrofit.apply { baseUrl("https://apicast.operator.example/v1/") }
                    HelpPromotionsApi::class.java -> withPathAndJsonPooledAuthRetrofit.apply { baseUrl("https://cms.operator.example/local/include/") }
                    TimeZoneApi::class.java -> withPathAndJsonPooledAuthRetrofit.apply { baseUrl("https://api.timezonedb.com/v2.1/") }
                    else -> throw IllegalArgumentException("Unsupported service class ${RouteApi::class.java.simpleName}")
                }.build().create(RouteApi::class.java)
            }

            else -> with(factoryProvider.get()) {
                // With TimeZoneApi as the subject, evaluation passes every operator row and the
                // content row before matching the last row of the table.
                when (TimeZoneApi::class.java) {
                    AuthApi::class.java -> withPathAndJsonPooledAuthRetrofit.apply { baseUrl("https://apicast.operator.example/v1/") }

                    CarriageApi::class.java -> withPathAndJsonPooledAuthRetrofit.apply { baseUrl("https://apicast.operator.example/v1/") }
                    DirectoriesApi::class.java -> withPathAndJsonPooledAuthRetrofit.apply { baseUrl("https://apicast.operator.example/v1/") }
                    EmailApi::class.java -> withPathAndJsonPooledAuthRetrofit.apply { baseUrl("https://apicast.operator.example/v1/") }
                    OrdersApi::class.java -> withPathAndJsonPlainRetrofit.apply { baseUrl("https://apicast.operator.example/v1/") }
                    PassengersApi::class.java -> withPathAndJsonPlainRetrofit.apply { baseUrl("https://apicast.operator.example/v1/") }
                    PaymentApi::class.java -> withPathAndJsonPlainRetrofit.apply { baseUrl("https://apicast.operator.example/v1/") }


                    // The five-class row does not match here, since none of its classes equals
                    // TimeZoneApi, and evaluation continues.
                    RouteApi::class.java, TrainRouteApi::class.java,
                    RouteMultiApi::class.java, TrainNumberApi::class.java, CarPlacesApi::class.java -> withPathAndJsonPooledAuthRetrofit.apply { baseUrl("https://apicast.operator.example/v1/") }

                    RegistrationApi::class.java -> withPathAndJsonPooledAuthRetrofit.apply { baseUrl("https://apicast.operator.example/v1/") }
                    OrderApi::class.java -> withPathAndJsonPlainRetrofit.apply { baseUrl("https://apicast.operator.example/v1/") }
                    UserApi::class.java -> withPathAndJsonPlainRetrofit.apply { baseUrl("https://apicast.operator.example/v1/") }
                    NotificationsApi::class.java -> withPathAndJsonPlainRetrofit.apply { baseUrl("https://apicast.operator.example/v1/") }
                    HelpPromotionsApi::class.java -> withPathAndJsonPooledAuthRetrofit.apply { baseUrl("https://cms.operator.example/local/include/") }
                    // Every base URL in these tables ends with a slash, which Retrofit requires
                    // for a base URL that has a path segment. Relative paths declared on
                    // TimeZoneApi then resolve beneath that segment.
                    TimeZoneApi::class.java -> withPathAndJsonPooledAuthRetrofit.apply { baseUrl("https://api.timezonedb.com/v2.1/") }
                    else -> throw IllegalArgumentException("Unsupported service class ${TimeZoneApi::class.java.simpleName}")
                }.build().create(TimeZoneApi::class.java)
            }
        }
    }
}
