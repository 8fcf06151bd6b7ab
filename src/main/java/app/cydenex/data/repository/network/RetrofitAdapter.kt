package app.cydenex.data.repository.network

import android.content.Context
import com.audiencemedia.app2257.R
import com.calnovo.baseapplication.common.data.webservice.configuration.ErrorHandlingCallAdapterFactory
import com.calnovo.baseapplication.common.data.webservice.configuration.api.NewsstandsApi
import logging.api.LoggerControl
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the app's one Retrofit (OkHttp with request logging into the app logger, Gson, RxJava 1
 * and suspend calls, failures as RetrofitException) and the backend services on it.
 *
 * The backend address is the `api_base_url` string resource; the Java system property
 * `app.api.baseUrl` overrides it. The backend keeps the signed-in session in a cookie, which is
 * held in memory for the life of the adapter.
 */
class RetrofitAdapter(
    context: Context,
    logger: LoggerControl
) {

    val baseUrl: String = resolveBaseUrl(context)

    private val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .cookieJar(SessionCookieJar())
        .addInterceptor(HttpLoggingInterceptor(logger).setLevel(HttpLoggingInterceptor.Level.BODY))
        .build()

    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(ErrorHandlingCallAdapterFactory.create())
        .build()

    private val newsstandsService: NewsstandsApi by lazy { create(NewsstandsApi::class.java) }

    fun getCydenexService(): NewsstandsApi = newsstandsService

    fun <T> create(service: Class<T>): T = retrofit.create(service)

    companion object {
        const val BASE_URL_PROPERTY = "app.api.baseUrl"
        private const val TIMEOUT_SECONDS = 30L

        private fun resolveBaseUrl(context: Context): String {
            val url = System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() }
                ?: context.getString(R.string.api_base_url)
            return if (url.endsWith("/")) url else "$url/"
        }
    }
}

/**
 * Keeps the cookies the backend sets (the session) in memory and sends them back to the same host.
 */
private class SessionCookieJar : CookieJar {

    private val cookies = mutableMapOf<String, MutableMap<String, Cookie>>()

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val hostCookies = this.cookies.getOrPut(url.host()) { mutableMapOf() }
        cookies.forEach { hostCookies[it.name()] = it }
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val now = System.currentTimeMillis()
        val hostCookies = cookies[url.host()] ?: return emptyList()
        hostCookies.values.removeAll { it.expiresAt() < now }
        return hostCookies.values.filter { it.matches(url) }
    }
}
