// Stand-in for the Peldavik chat SDK core (outside code no registry serves): keeps the chat
// server's address (system property "peldavik.baseUrl", stubs/server on 127.0.0.1) and the
// signed-in chat user, and hands out the API client.
package com.peldavik.sdk.chat.core

import com.peldavik.sdk.chat.core.data.remote.PeldavikApi

object PeldavikCore {
    var userId: String = ""
        private set
    var userName: String = ""
        private set

    val baseUrl: String
        get() = System.getProperty("peldavik.baseUrl", "http://127.0.0.1:8080")

    private var api: PeldavikApi? = null

    fun setUser(userId: String, userName: String) {
        this.userId = userId
        this.userName = userName
    }

    fun hasSetupUser(): Boolean = userId.isNotEmpty()

    @Synchronized
    fun getApi(): PeldavikApi = api?.takeIf { it.baseUrl == baseUrl } ?: PeldavikApi(baseUrl).also { api = it }
}
