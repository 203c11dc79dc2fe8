/*
 * Persists the list of search keywords as a JSON string under one preference key. Saving encodes
 * the list with a Moshi adapter, reading returns the stored JSON text without decoding it, and
 * clearing removes the key.
 */
package media.idn.data.cache.source.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import media.idn.data.base.source.search.ISearchDataSource
import media.idn.data.cache.PreferenceHelper

class CacheSearchDataSource(
    private val preferenceHelper: PreferenceHelper
) : ISearchDataSource.Cache {

    companion object {
        const val SEARCH_CACHE_KEY = "search_keyword"
    }

    /**
     * Encodes a list of strings as a JSON array, e.g. listOf("a", "b") becomes ["a","b"].
     */
    private val keywordAdapter: JsonAdapter<List<String>> =
        Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter<List<String>>(
                Types.newParameterizedType(
                    MutableList::class.java,
                    String::class.java
                )
            )

    // Falls back to an empty JSON array when nothing is stored
    override fun getSearchKeyword(): String =
        preferenceHelper.getString(SEARCH_CACHE_KEY).let { if (it.isNullOrEmpty()) "[]" else it }

    /**
     * Overwrites the whole stored list; it does not merge with keywords saved earlier.
     */
    override fun saveSearchKeyword(keywords: List<String>) {
        preferenceHelper.putString(SEARCH_CACHE_KEY, keywordAdapter.toJson(keywords))
    }

    /**
     * After removal, getSearchKeyword returns "[]".
     */
    override fun clearSearchKeyword() {
        preferenceHelper.remove(SEARCH_CACHE_KEY)
    }
}
