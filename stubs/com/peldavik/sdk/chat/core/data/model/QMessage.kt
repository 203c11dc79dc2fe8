// Stand-in for the Peldavik chat SDK: one chat message, as built on the device before sending and
// as the chat server returns it.
package com.peldavik.sdk.chat.core.data.model

import com.peldavik.sdk.chat.core.PeldavikCore
import java.util.Date
import java.util.UUID
import org.json.JSONObject

class QMessage {
    var id: Long = -1
    // Grows on the server with every change to a message (sent, deleted).
    var seq: Long = -1
    var uniqueId: String = ""
    var chatRoomId: Long = -1
    var text: String = ""
    var type: String = TYPE_TEXT
    var sender: String = ""
    var senderName: String = ""
    var timestamp: Date = Date()
    var status: Int = STATE_PENDING
    var attachmentUrl: String? = null
    var localPath: String? = null
    var replyTo: QMessage? = null
    var progress: Long = 0
    var isDeleted: Boolean = false

    fun isMine(): Boolean = sender == PeldavikCore.userId

    fun isAttachment(): Boolean = type == TYPE_FILE

    fun toJson(): JSONObject = JSONObject()
        .put("uniqueId", uniqueId)
        .put("sender", sender)
        .put("senderName", senderName)
        .put("text", text)
        .put("type", type)
        .apply {
            attachmentUrl?.let { put("attachmentUrl", it) }
            replyTo?.let { put("replyTo", it.id) }
        }

    companion object {
        const val TYPE_TEXT = "text"
        const val TYPE_FILE = "file_attachment"

        const val STATE_FAILED = -1
        const val STATE_PENDING = 0
        const val STATE_SENDING = 1
        const val STATE_SENT = 2

        fun generateMessage(roomId: Long, text: String): QMessage = QMessage().apply {
            uniqueId = "android_" + UUID.randomUUID()
            chatRoomId = roomId
            this.text = text
            sender = PeldavikCore.userId
            senderName = PeldavikCore.userName
        }

        fun generateFileMessage(roomId: Long, path: String, caption: String): QMessage =
            generateMessage(roomId, caption).apply {
                type = TYPE_FILE
                localPath = path
            }

        fun fromJson(json: JSONObject): QMessage = QMessage().apply {
            id = json.getLong("id")
            seq = json.getLong("seq")
            uniqueId = json.getString("uniqueId")
            chatRoomId = json.getLong("roomId")
            text = json.optString("text")
            type = json.optString("type", TYPE_TEXT)
            sender = json.optString("sender")
            senderName = json.optString("senderName")
            timestamp = Date(json.optLong("timestamp"))
            attachmentUrl = json.optString("attachmentUrl").takeIf { it.isNotEmpty() }
            isDeleted = json.optBoolean("deleted")
            status = STATE_SENT
        }
    }
}
