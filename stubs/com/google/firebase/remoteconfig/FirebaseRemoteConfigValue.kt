// Stand-in for Firebase Remote Config's value holder (firebase-config is not served here).
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigValue(private val raw: String) {
    fun asString(): String = raw
    fun asLong(): Long = raw.trim().toLongOrNull() ?: 0L
    fun asInt(): Int = asLong().toInt()
    fun asDouble(): Double = raw.trim().toDoubleOrNull() ?: 0.0
    fun asBoolean(): Boolean = raw.trim().lowercase() in setOf("1", "true", "t", "yes", "y", "on")
}
