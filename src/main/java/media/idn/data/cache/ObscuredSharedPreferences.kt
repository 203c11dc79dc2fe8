/*
 * Wraps a SharedPreferences so that every key and value is stored as Base64 (NO_WRAP) text of its
 * UTF-8 bytes. Writes go through Editor, which turns each typed value into its string form and
 * encodes both key and value. Reads encode the requested key, look it up, decode the value and
 * parse it back to its type, falling back to the default when the entry is absent or cannot be
 * parsed. The encoding is deterministic, so a key always maps to the same stored key, which is
 * what lets get, contains and remove find entries. Listeners are wrapped so their callbacks
 * receive this wrapper and decoded keys.
 */
package media.idn.data.cache

import android.content.SharedPreferences
import android.util.Base64

/**
 * SharedPreferences whose keys and values are stored obscured (not readable as plain text in the
 * preferences file). Every value is kept as an obscured string and read back into its type.
 */
class ObscuredSharedPreferences(private val delegate: SharedPreferences) : SharedPreferences {

    /**
     * Each edit() makes a new Editor that owns its own delegate editor, and puts collect there
     * until commit or apply.
     */
    inner class Editor : SharedPreferences.Editor {
        @JvmField
        val delegate: SharedPreferences.Editor = this@ObscuredSharedPreferences.delegate.edit()

        /**
         * Encodes both key and value; a null value stays null after encrypt.
         */
        private fun put(key: String?, value: String?): Editor {
            delegate.putString(encrypt(key), encrypt(value))
            return this
        }

        override fun putString(key: String?, value: String?): Editor = put(key, value)
        override fun putStringSet(key: String?, values: MutableSet<String>?): Editor =
            put(key, values?.joinToString("\u0000"))
        /**
         * Numbers and booleans are stored as their toString text, for example 42 as "42", and
         * parsed back by the matching getter.
         */
        override fun putInt(key: String?, value: Int): Editor = put(key, value.toString())
        override fun putLong(key: String?, value: Long): Editor = put(key, value.toString())
        override fun putFloat(key: String?, value: Float): Editor = put(key, value.toString())
        override fun putBoolean(key: String?, value: Boolean): Editor = put(key, value.toString())
        override fun remove(key: String?): Editor {
            delegate.remove(encrypt(key))
            return this
        }
        /**
         * Clears through the delegate, so on commit every entry in the file goes, not only the
         * encoded ones.
         */
        override fun clear(): Editor {
            delegate.clear()
            return this
        }
        override fun commit(): Boolean = delegate.commit()
        override fun apply() = delegate.apply()
    }

    private fun read(key: String?): String? = delegate.getString(encrypt(key), null)?.let(::decrypt)

    /**
     * Decodes every key; any value that is not a String maps to null.
     */
    override fun getAll(): MutableMap<String, *> =
        delegate.all.entries.associate { (key, value) -> decrypt(key) to (value as? String)?.let(::decrypt) }
            .toMutableMap()

    override fun getString(key: String?, defValue: String?): String? = read(key) ?: defValue
    override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String>? =
        read(key)?.split("\u0000")?.filter { it.isNotEmpty() }?.toMutableSet() ?: defValues
    override fun getInt(key: String?, defValue: Int): Int = read(key)?.toIntOrNull() ?: defValue
    override fun getLong(key: String?, defValue: Long): Long = read(key)?.toLongOrNull() ?: defValue
    override fun getFloat(key: String?, defValue: Float): Float = read(key)?.toFloatOrNull() ?: defValue
    /**
     * Only the exact text "true" or "false" parses; anything else returns defValue.
     */
    override fun getBoolean(key: String?, defValue: Boolean): Boolean = read(key)?.toBooleanStrictOrNull() ?: defValue
    override fun contains(key: String?): Boolean = delegate.contains(encrypt(key))
    override fun edit(): Editor = Editor()
    /**
     * Maps each caller's listener to the wrapper registered for it, so unregistering can pass the
     * same wrapper object to the delegate.
     */
    private val listeners =
        HashMap<SharedPreferences.OnSharedPreferenceChangeListener, SharedPreferences.OnSharedPreferenceChangeListener>()

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        val wrapper = listener?.let {
            synchronized(listeners) {
                // getOrPut reuses the existing wrapper when the same listener is registered twice.
                listeners.getOrPut(it) {
                    SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                        it.onSharedPreferenceChanged(this@ObscuredSharedPreferences, key?.let(::decrypt))
                    }
                }
            }
        }
        delegate.registerOnSharedPreferenceChangeListener(wrapper)
    }
    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        // When no wrapper is stored, the listener itself, or null, is passed on unchanged.
        val wrapper = listener?.let { synchronized(listeners) { listeners.remove(it) } } ?: listener
        delegate.unregisterOnSharedPreferenceChangeListener(wrapper)
    }

    companion object {
        @JvmStatic
        fun encrypt(value: String?): String? =
            value?.let { Base64.encodeToString(it.toByteArray(Charsets.UTF_8), Base64.NO_WRAP) }

        /**
         * android.util.Base64.decode throws IllegalArgumentException on text that is not valid
         * Base64.
         */
        @JvmStatic
        fun decrypt(value: String): String =
            String(Base64.decode(value, Base64.NO_WRAP), Charsets.UTF_8)
    }
}
