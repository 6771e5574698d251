package app.api

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import preferences.AppSettings
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The HTTP clients behind every Retrofit service. Each builder property gives a new
 * Retrofit.Builder with the Gson converter and the RxJava 2 call adapter already set; the caller
 * sets the base URL and builds. Both clients share one connection pool.
 *
 * The "auth" client sends the stored session token as `Authorization: Bearer <token>` when one is
 * set; the "plain" client sends none.
 *
 * When the system property [API_URL_PROPERTY] holds a URL, every request, whatever host its service
 * was built for, goes to that URL's scheme, host and port instead; the request's own path is kept
 * (after the property's path, if it has one).
 */
class ApiClients(private val settings: AppSettings) {

    private val plainClient: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(HostOverrideInterceptor)
        .build()

    // newBuilder shares the pool and dispatcher of the plain client.
    private val authClient: OkHttpClient = plainClient.newBuilder()
        .addInterceptor(Interceptor { chain ->
            val token = settings.getActiveToken()
            val request = chain.request()
            chain.proceed(
                if (token.isEmpty()) request
                else request.newBuilder().header("Authorization", "Bearer $token").build()
            )
        })
        .build()

    val authRetrofit: Retrofit.Builder get() = builder(authClient)
    val plainRetrofit: Retrofit.Builder get() = builder(plainClient)

    val withPathAndJsonPooledAuthRetrofit: Retrofit.Builder get() = authRetrofit
    val withPathAndJsonPlainRetrofit: Retrofit.Builder get() = plainRetrofit

    private fun builder(client: OkHttpClient): Retrofit.Builder = Retrofit.Builder()
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())

    /** Sends requests to the host named by [API_URL_PROPERTY], read on every request. */
    private object HostOverrideInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
            val request = chain.request()
            val target = System.getProperty(API_URL_PROPERTY)?.toHttpUrlOrNull() ?: return chain.proceed(request)
            val url = request.url
            val prefix = target.encodedPath.trimEnd('/')
            val newUrl = url.newBuilder()
                .scheme(target.scheme)
                .host(target.host)
                .port(target.port)
                .encodedPath(prefix + url.encodedPath)
                .build()
            return chain.proceed(request.newBuilder().url(newUrl).build())
        }
    }

    companion object {
        /** e.g. `-Drailway.api.url=http://127.0.0.1:8080/` */
        const val API_URL_PROPERTY = "railway.api.url"
    }
}
