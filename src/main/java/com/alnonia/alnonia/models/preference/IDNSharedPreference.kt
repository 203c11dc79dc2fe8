package com.alnonia.alnonia.models.preference

import android.content.Context
import android.content.SharedPreferences

/** The app's own preferences file (the free-article meter keeps its count and day there). */
class IDNSharedPreference(private val context: Context) {

    fun getMSharedPreferences(): SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /** The stored number under [key], 0 when none is stored. */
    fun getIntegerValue(key: String): Int = getMSharedPreferences().getInt(key, 0)

    private companion object {
        const val PREFERENCES_NAME = "idn_preferences"
    }
}
