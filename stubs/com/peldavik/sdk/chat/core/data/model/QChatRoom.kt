// Stand-in for the Peldavik chat SDK: a chat room as the chat server describes it.
package com.peldavik.sdk.chat.core.data.model

import org.json.JSONObject

class QChatRoom(
    val id: Long,
    val name: String,
    val subtitle: String
) {
    companion object {
        fun fromJson(json: JSONObject) = QChatRoom(
            json.getLong("id"),
            json.optString("name"),
            json.optString("subtitle")
        )
    }
}
