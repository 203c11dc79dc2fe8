/*
 * Downloads a URL into the app's cache directory, or returns the cached copy if a non-empty file
 * with the same derived name already exists. Downloads run in a shared IO coroutine scope. A
 * mutex-guarded set of in-flight filenames stops a second download of the same name from starting;
 * later callers poll for the file instead. Each download goes through a retry wrapper and writes
 * to a temporary file, which is then moved into place. Callbacks from the background paths run on
 * the main thread.
 */
package media.idn.core.util

import android.content.Context
import android.net.Uri
import android.webkit.URLUtil
import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber

object IDNFileDownloader {
    private val httpClient by lazy {
        OkHttpClient()
    }

    private val scope by lazy { CoroutineScope(Dispatchers.IO) }
    private val activeDownloads = mutableSetOf<String>()
    private val downloadMutex = Mutex()

    private fun getFileNameFromUrl(url: String): String {
        return try {
            val uri = Uri.parse(url)
            uri.lastPathSegment ?: URLUtil.guessFileName(url, null, null)
        } catch (e: Exception) {
            Timber.tag("IDNFileDownloader").i("Failed to extract filename from URL: $url")
            "cached_file_${System.currentTimeMillis()}"
        }
    }

    /**
     * Only thrown exceptions are retried. A Result.failure returned by the block is passed
     * straight back. The waits grow per attempt: 300 ms after the first failure, 600 ms after the
     * second, and none after the last.
     */
    private suspend fun retryIO(maxRetries: Int = 3, block: suspend () -> Result<Unit>): Result<Unit> {
        var lastException: Exception? = null

        repeat(maxRetries) { attempt ->
            try {
                // Because repeat is inline, this returns from retryIO itself, not just from the
                // loop body.
                return block()
            } catch (e: Exception) {
                lastException = e
                if (attempt < maxRetries - 1) {
                    delay(300L * (attempt + 1))
                }
            }
        }

        return Result.failure(lastException ?: Exception("Unknown error"))
    }

    /**
     * Polls every 100 ms for up to 30 s. It checks only that the file exists, which relies on the
     * downloader creating the file under its final name only after the copy is complete.
     */
    private suspend fun waitForFile(file: File, onSuccess: (File) -> Unit, onFailure: ((Throwable) -> Unit)?) {
        try {
            withTimeout(30000L) {
                while (!file.exists()) {
                    delay(100L)
                }
                withContext(Dispatchers.Main) {
                    onSuccess(file)
                }
            }
        } catch (e: TimeoutCancellationException) {
            Timber.tag("IDNFileDownloader").i("Wait for file timeout: ${file.absolutePath}")
            // Like onSuccess, this runs on the main thread.
            withContext(Dispatchers.Main) {
                onFailure?.invoke(IOException("Wait timeout exceeded", e))
            }
        }
    }

    fun downloadOrGetCache(
        context: Context,
        url: String,
        onSuccess: (File) -> Unit,
        onFailure: ((Throwable) -> Unit)? = null
    ) {
        val filename = getFileNameFromUrl(url)

        val file = File(context.cacheDir, filename)
        // An empty file counts as a cache miss. On a hit, onSuccess runs synchronously on the
        // caller's thread, not on the main thread.
        if (file.exists() && file.length() > 0) {
            onSuccess(file)
            return
        }

        scope.launch {
            // The lock covers only the check-and-add on the set, so the download itself never
            // holds the mutex.
            val shouldDownload = downloadMutex.withLock {
                if (filename in activeDownloads) {
                    false // Already downloading
                } else {
                    activeDownloads.add(filename)
                    true // We should start downloading
                }
            }

            if (!shouldDownload) {
                waitForFile(file, onSuccess, onFailure)
                return@launch
            }

            try {
                retryIO(maxRetries = 3) {
                    try {
                        val request = Request.Builder().url(url).build()
                        httpClient.newCall(request).execute().use { response ->
                            if (!response.isSuccessful) {
                                Timber.tag("IDNFileDownloader").i("HTTP ${response.code}")
                                // An HTTP error comes back as a failure result rather than an
                                // exception, so retryIO does not retry it.
                                return@retryIO Result.failure(IOException(response.message))
                            }

                            response.body!!.byteStream().use { inputStream ->
                                val tempFile = File.createTempFile("download_", ".tmp", file.parentFile)
                                tempFile.deleteOnExit()

                                try {
                                    tempFile.outputStream().use { output ->
                                        inputStream.copyTo(output, bufferSize = 8192)
                                    }

                                    // The target name appears only after the whole body has been
                                    // copied.
                                    Files.move(tempFile.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING)

                                    return@retryIO Result.success(Unit)
                                } catch (e: Exception) {
                                    Timber.tag("IDNFileDownloader").e(e, "File operation failed")
                                    tempFile.delete()
                                    file.delete()
                                    return@retryIO Result.failure(e)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Timber.tag("IDNFileDownloader").e(e, "Download failed")
                        file.delete()
                        // Rethrowing lets retryIO count this as a failed attempt and try again.
                        throw e
                    }
                }.onFailure { error ->
                    withContext(Dispatchers.Main) {
                        onFailure?.invoke(error)
                    }
                }.onSuccess {
                    withContext(Dispatchers.Main) {
                        onSuccess(file)
                    }
                }
            } catch (e: Exception) {
                // Handles exceptions that escape retryIO's result handlers, including those thrown
                // by the callbacks.
                withContext(Dispatchers.Main) {
                    onFailure?.invoke(e)
                }
            } finally {
                // Runs on every outcome, so a failed download frees the name and a later call can
                // try again.
                downloadMutex.withLock {
                    activeDownloads.remove(filename)
                }
            }
        }
    }
}
