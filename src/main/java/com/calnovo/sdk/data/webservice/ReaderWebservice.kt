package com.calnovo.sdk.data.webservice

import com.calnovo.baseapplication.common.data.webservice.configuration.exception.RetrofitException
import com.calnovo.common.data.webservice.model.ZenithResponseDto
import com.calnovo.common.data.webservice.model.validate
import com.calnovo.common.domain.exception.CalnovoErrorType
import com.calnovo.common.domain.exception.CalnovoException
import com.calnovo.sdk.CalnovoApiConfiguration
import okhttp3.OkHttpClient
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

private const val HTTP_FORBIDDEN = 403
private const val HTTP_UNAUTHORIZED = 401
private const val TIMEOUT_SECONDS = 30L

/**
 * Reaches the content backend for the reader. The host app may hand over its own Retrofit (so the
 * reader is served as the signed-in user); without one the reader talks to the configured host on
 * its own, as a guest. The Java system property `app.api.baseUrl` overrides the host, as it does
 * for the host app.
 */
class ReaderWebservice(private val apiConfiguration: CalnovoApiConfiguration) {

    @Volatile
    var hostRetrofit: Retrofit? = null

    private val ownRetrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl())
            .client(
                OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .build()
            )
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    private fun baseUrl(): String {
        val url = System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() } ?: apiConfiguration.host
        return if (url.endsWith("/")) url else "$url/"
    }

    val api: ReaderApi
        get() = (hostRetrofit ?: ownRetrofit).create(ReaderApi::class.java)

    /**
     * Runs one call and gives its data. A refusal for want of access is AccessDenied; any other
     * failure is ContentError.
     */
    suspend fun <T> call(request: suspend ReaderApi.() -> ZenithResponseDto<T>): T = guard { api.request().validate() }

    /**
     * The bytes of a file the backend serves, failing as [call] does.
     */
    suspend fun file(url: String): ByteArray = guard { api.getFile(url).bytes() }

    private suspend fun <T> guard(request: suspend () -> T): T {
        return try {
            request()
        } catch (e: CalnovoException) {
            throw e
        } catch (e: HttpException) {
            throw errorFor(e.code(), e.message())
        } catch (e: RetrofitException) {
            throw errorFor(e.response?.code(), e.message)
        } catch (e: Exception) {
            throw CalnovoErrorType.ContentError(e.message)
        }
    }

    private fun errorFor(code: Int?, message: String?): CalnovoErrorType =
        if (code == HTTP_FORBIDDEN || code == HTTP_UNAUTHORIZED) {
            CalnovoErrorType.AccessDenied(message)
        } else {
            CalnovoErrorType.ContentError(message)
        }

    companion object {
        const val BASE_URL_PROPERTY = "app.api.baseUrl"
    }
}
