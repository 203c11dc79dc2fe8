/*
 * Holds three string values.
 */
package com.zalmeza.android.fpjs_pro_internal

internal data class DeviceInfo2(
    val first: String,
    val second: String,
    val third: String,
) {
    /**
     * Returning an empty string means logging an instance shows none of its three values.
     */
    override fun toString(): String = ""
}
