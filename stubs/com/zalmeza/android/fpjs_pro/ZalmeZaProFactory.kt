// Stand-in for the Zalmeza device-identification SDK: builds the client. The client sends a few
// device signals to <endpointUrl>/fingerprint (stubs/server), which answers with the visitor id it
// keeps for those signals; listeners run on the client's background thread.
package com.zalmeza.android.fpjs_pro

import android.content.Context
import android.os.Build
import android.provider.Settings
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.Executors
import org.json.JSONObject

class ZalmeZaProFactory(private val context: Context) {

    fun createInstance(configuration: Configuration): ZalmeZaPro = Client(context, configuration)

    private class Client(private val context: Context, private val configuration: Configuration) : ZalmeZaPro {
        private val executor = Executors.newSingleThreadExecutor()

        override fun getVisitorId(listener: (ZalmeZaProResponse) -> Unit, errorListener: (Error) -> Unit) {
            executor.execute {
                val requestId = UUID.randomUUID().toString()
                try {
                    val body = JSONObject()
                        .put("apiKey", configuration.apiKey)
                        .put("requestId", requestId)
                        .put("extendedResponseFormat", configuration.extendedResponseFormat)
                        .put("debug", configuration.debug)
                        .put("signals", signals())
                    val connection = URL(configuration.endpointUrl.trimEnd('/') + "/fingerprint")
                        .openConnection() as HttpURLConnection
                    connection.connectTimeout = TIMEOUT_MILLIS
                    connection.readTimeout = TIMEOUT_MILLIS
                    connection.requestMethod = "POST"
                    connection.doOutput = true
                    connection.setRequestProperty("Content-Type", "application/json")
                    connection.outputStream.use { it.write(body.toString().toByteArray()) }
                    val status = connection.responseCode
                    val stream = if (status in 200..299) connection.inputStream else connection.errorStream
                    val text = stream?.use { String(it.readBytes()) } ?: ""
                    connection.disconnect()
                    if (status !in 200..299) {
                        errorListener(UnknownError("HTTP $status: $text"))
                        return@execute
                    }
                    val json = JSONObject(text)
                    listener(ZalmeZaProResponse(json.optString("requestId", requestId), json.getString("visitorId"), text))
                } catch (e: SocketTimeoutException) {
                    errorListener(ClientTimeout())
                } catch (e: Exception) {
                    errorListener(UnknownError(e.toString()))
                }
            }
        }

        private fun signals(): JSONObject {
            val metrics = context.resources.displayMetrics
            return JSONObject()
                .put("androidId", Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "")
                .put("manufacturer", Build.MANUFACTURER)
                .put("model", Build.MODEL)
                .put("device", Build.DEVICE)
                .put("sdkInt", Build.VERSION.SDK_INT)
                .put("screen", "${metrics.widthPixels}x${metrics.heightPixels}@${metrics.densityDpi}")
                .put("timeZone", TimeZone.getDefault().id)
                .put("locale", Locale.getDefault().toLanguageTag())
        }
    }

    private companion object {
        const val TIMEOUT_MILLIS = 10_000
    }
}
