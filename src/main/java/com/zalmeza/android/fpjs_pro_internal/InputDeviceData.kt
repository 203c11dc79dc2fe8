/*
 * Holds an input device's name and its vendor id as a decimal string.
 */
package com.zalmeza.android.fpjs_pro_internal

internal data class InputDeviceData(
    val name: String,
    val vendor: String,
)
