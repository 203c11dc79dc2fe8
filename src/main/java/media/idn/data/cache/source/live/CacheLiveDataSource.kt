/*
 * Reads and writes live-feature values kept as JSON strings in preferences: a template map from
 * Int to String, and an ordered set of watched livestream slugs. A public nullable list field
 * holds live categories in memory, and this class never fills it. A failed read falls back to an
 * empty map, and a failed write leaves the stored value unchanged.
 */
package media.idn.data.cache.source.live

import android.util.Log

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import media.idn.data.base.source.live.ILiveDataSource
import media.idn.data.cache.PreferenceHelper
import media.idn.domain.model.live.LiveCategory

class CacheLiveDataSource(
    val preferenceHelper: PreferenceHelper
) : ILiveDataSource.Cache {

    /** The live categories of this run, kept after the first load. */
    var livestreams: MutableList<LiveCategory>? = null

    override fun getLoveLetterTemplate(): Map<Int, String> {
        val templateString = preferenceHelper.getString(KEY_LOVE_LETTER_TEMPLATE)
        var result: Map<Int, String>? = null
        templateString?.let {
            try {
                // The explicit parameterized type gives Moshi the key and value types, which
                // erasure would otherwise hide. JSON object names become Int keys, so {"1":"Hi"}
                // reads as 1 to "Hi".
                val type = Types.newParameterizedType(
                    Map::class.java,
                    Int::class.javaObjectType,
                    String::class.java
                )
                result = Moshi.Builder()
                    .add(KotlinJsonAdapterFactory())
                    .build()
                    .adapter<Map<Int, String>>(type)
                    .fromJson(it)
            } catch (e: Exception) {
                Log.d("cek", "Parse to json error from $it: ${e.message}")
            }
        }
        // A missing key and a parse failure both yield an empty map, never null.
        return result ?: emptyMap()
    }

    /**
     * The LinkedHashSet's insertion order is the element order written to the JSON array.
     */
    override fun saveWatchedLivestreams(slugs: LinkedHashSet<String>) {
        val jsonWatchedLivestreams = try {
            Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
                .adapter(Set::class.java)
                .toJson(slugs)
        } catch (e: Exception) {
            Log.d("cek", "Parse to json error from $slugs: ${e.message}")
            null
        }
        // On serialization failure, the previously stored slugs stay as they were.
        if (jsonWatchedLivestreams != null)
            preferenceHelper.putString(KEY_WATCHED_LIVESTREAMS, jsonWatchedLivestreams)
    }

    companion object {
        private const val KEY_LOVE_LETTER_TEMPLATE = "KEY_LOVE_LETTER_TEMPLATE"
        private const val KEY_WATCHED_LIVESTREAMS = "KEY_WATCHED_LIVESTREAMS"
    }
}
