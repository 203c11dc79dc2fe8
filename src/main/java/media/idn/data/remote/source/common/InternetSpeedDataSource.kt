/*
 * Measures download speed with one blocking OkHttp GET, run on the IO dispatcher. The time runs
 * from before the call until the whole body has been read, and the result is kilobits per second
 * as an Int. A non-2xx answer gives a SERVER error with its code, an IOException a NETWORK error,
 * and an IllegalArgumentException (such as a malformed URL) a GENERAL error.
 */
package media.idn.data.remote.source.common

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.idn.data.base.source.common.ICommonDataSource
import media.idn.domain.model.Result
import media.idn.domain.model.ResultError
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Downloads the test file at a URL and gives the speed it came at, in kilobits per second.
 */
class InternetSpeedDataSource : ICommonDataSource.InternetSpeed {

    /**
     * One client for the life of this object, shared by every measurement.
     */
    private val client = OkHttpClient()

    override suspend fun measureSpeed(url: String): Result<Int> = withContext(Dispatchers.IO) {
        try {
            val start = System.nanoTime()
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) {
                    return@withContext Result.Error(type = ResultError.SERVER, status = response.code)
                }
                // The whole body is read into memory to count it; a missing body counts as 0
                // bytes, which gives a speed of 0.
                val bytes = response.body?.bytes()?.size ?: 0
                // Clamped to 1 ms so the division below can never be by zero.
                val millis = ((System.nanoTime() - start) / 1_000_000).coerceAtLeast(1)
                // Bits per millisecond equal kilobits per second. The 8L keeps the product in
                // Long: 250,000 bytes in 500 ms is 2,000,000 / 500 = 4,000.
                Result.Success((bytes * 8L / millis).toInt())
            }
        } catch (e: IOException) {
            Result.Error(type = ResultError.NETWORK, systemMessage = e.message)
        } catch (e: IllegalArgumentException) {
            Result.Error(type = ResultError.GENERAL, systemMessage = e.message)
        }
    }
}
