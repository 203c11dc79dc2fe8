package com.alnonia.alnonia.ui.editor

import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import com.alnonia.alnonia.IDNApp

/** Tells [callback], on the main thread, whether the device has a network connection. */
class ConnectionChecker(private val callback: Callback) {

    interface Callback {
        fun onResult(isConnected: Boolean?)
    }

    init {
        val connectivity = IDNApp.getContext().getSystemService(ConnectivityManager::class.java)
        @Suppress("DEPRECATION")
        val connected = connectivity?.activeNetworkInfo?.isConnected == true
        Handler(Looper.getMainLooper()).post { callback.onResult(connected) }
    }
}
