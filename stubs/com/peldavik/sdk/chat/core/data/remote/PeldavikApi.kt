// Stand-in for the Peldavik chat SDK's REST client: talks to the chat endpoints of stubs/server
// (open the user's room, list the messages changed after a sequence number, post, delete, upload
// a file). Each
// call is an RxJava 1 Observable that runs its request when subscribed.
package com.peldavik.sdk.chat.core.data.remote

import android.util.Base64
import com.peldavik.sdk.chat.core.PeldavikCore
import com.peldavik.sdk.chat.core.data.model.QChatRoom
import com.peldavik.sdk.chat.core.data.model.QMessage
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.json.JSONObject
import rx.Observable

class PeldavikApi(val baseUrl: String) {

    fun interface ProgressListener {
        fun onProgress(total: Long)
    }

    fun initiateChat(userId: String, userName: String): Observable<QChatRoom> = Observable.fromCallable {
        val body = JSONObject()
            .put("userId", userId)
            .put("name", userName)
        QChatRoom.fromJson(request("POST", "/chat/initiate", body.toString().toByteArray()).getJSONObject("room"))
    }

    fun getMessages(roomId: Long, afterSeq: Long): Observable<List<QMessage>> = Observable.fromCallable {
        val array = request("GET", "/chat/rooms/$roomId/messages?after=$afterSeq", null).getJSONArray("messages")
        (0 until array.length()).map { QMessage.fromJson(array.getJSONObject(it)) }
    }

    fun sendMessage(message: QMessage): Observable<QMessage> = Observable.fromCallable {
        val json = request("POST", "/chat/rooms/${message.chatRoomId}/messages", message.toJson().toString().toByteArray())
        QMessage.fromJson(json.getJSONObject("message"))
    }

    fun deleteMessage(message: QMessage): Observable<QMessage> = Observable.fromCallable {
        val sender = URLEncoder.encode(PeldavikCore.userId, "UTF-8")
        val json = request("DELETE", "/chat/rooms/${message.chatRoomId}/messages/${message.uniqueId}?sender=$sender", null)
        QMessage.fromJson(json.getJSONObject("message"))
    }

    /**
     * Uploads the file (its bytes in Base64 inside a JSON body) and gives the URL the server keeps
     * it under. The listener hears how many of the file's bytes have been sent.
     */
    fun upload(file: File, listener: ProgressListener): Observable<String> = Observable.fromCallable {
        val bytes = file.readBytes()
        val body = JSONObject()
            .put("name", file.name)
            .put("data", Base64.encodeToString(bytes, Base64.NO_WRAP))
            .toString()
            .toByteArray()
        val connection = open("POST", "/chat/files")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setFixedLengthStreamingMode(body.size)
        connection.outputStream.use { out ->
            var written = 0
            while (written < body.size) {
                val count = minOf(CHUNK, body.size - written)
                out.write(body, written, count)
                written += count
                listener.onProgress(bytes.size.toLong() * written / body.size)
            }
        }
        read(connection).getString("url")
    }

    private fun request(method: String, path: String, body: ByteArray?): JSONObject {
        val connection = open(method, path)
        if (body != null) {
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body) }
        }
        return read(connection)
    }

    private fun open(method: String, path: String): HttpURLConnection =
        (URL(baseUrl.trimEnd('/') + path).openConnection() as HttpURLConnection).apply {
            requestMethod = method
            connectTimeout = TIMEOUT_MILLIS
            readTimeout = TIMEOUT_MILLIS
            doOutput = method == "POST"
        }

    private fun read(connection: HttpURLConnection): JSONObject {
        try {
            val status = connection.responseCode
            val stream = if (status in 200..299) connection.inputStream else connection.errorStream
            val text = stream?.use { String(it.readBytes()) } ?: ""
            if (status !in 200..299) {
                throw IOException("HTTP $status: " + (runCatching { JSONObject(text).getString("message") }.getOrNull() ?: text))
            }
            return JSONObject(text)
        } finally {
            connection.disconnect()
        }
    }

    private companion object {
        const val TIMEOUT_MILLIS = 10_000
        const val CHUNK = 8192
    }
}
