/*
 * Gson model of a feature's Android toggle settings, exposing the integer enabled flag as a
 * Boolean.
 */
package com.alnonia.alnonia.models.obj.featuretoggle

import com.google.gson.annotations.SerializedName

data class FeatureToggleDetail(
    @SerializedName("m")
    val minimumVersion: Int? = null,
    @SerializedName("e")
    private val enabled: Int,
    @SerializedName("s")
    val since: Long? = null,
    @SerializedName("u")
    val until: Long? = null
) {
    /**
     * Only 1 means enabled; any other value reads false.
     */
    val isEnabled: Boolean
        get() = enabled == 1
}
