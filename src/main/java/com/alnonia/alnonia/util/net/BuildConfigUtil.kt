/*
 * Returns a fixed client UUID string; nothing is read at runtime.
 */
package com.alnonia.alnonia.util.net

object BuildConfigUtil {

    fun getClientUuid(): String = "YOUR_CLIENT_UUID"
}
