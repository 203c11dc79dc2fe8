/*
 * Gson model holding one feature's Android settings, read from JSON key "a".
 */
package com.alnonia.alnonia.models.obj.featuretoggle

import com.google.gson.annotations.SerializedName

data class FeatureToggle(
    @SerializedName("a")
    val android: FeatureToggleDetail? = null
)
