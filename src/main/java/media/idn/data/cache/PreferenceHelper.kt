/*
 * Opens one private preferences file and wraps it in ObscuredSharedPreferences; each write helper
 * opens an editor, makes one change and saves with apply().
 */
package media.idn.data.cache

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's stored settings and caches, in one obscured preferences file.
 */
class PreferenceHelper(context: Context) {

    val preferences: ObscuredSharedPreferences = ObscuredSharedPreferences(
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    )

    /**
     * Returns the same obscured instance, typed as the plain interface.
     */
    val sharedPreferences: SharedPreferences
        get() = preferences

    /**
     * Null when the key was never stored.
     */
    fun getString(key: String): String? = preferences.getString(key, null)

    fun putString(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    /**
     * Takes the value before the key, unlike the other setters.
     */
    fun putLong(value: Long, key: String) {
        preferences.edit().putLong(key, value).apply()
    }

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    companion object {
        private const val PREFS_NAME = "idn_preferences"
    }
}
