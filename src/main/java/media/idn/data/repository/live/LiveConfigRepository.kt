/*
 * Keeps the live feature's settings in shared preferences through the cache data source's
 * preference helper. These are hint and suggestion timestamps (default 0), community-guide and
 * picture-in-picture flags, a top-up suggestion string, a swipe config JSON and love letter
 * templates. Watched livestream slugs are loaded once into an in-memory set, and each change is
 * written back through the cache data source. Room slugs live only in memory. clearPreferences
 * drops the watched cache and removes a fixed list of keys.
 */
package media.idn.data.repository.live

import android.util.Log
import com.google.gson.JsonObject
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import media.idn.data.cache.source.live.CacheLiveDataSource
import media.idn.domain.model.Result
import media.idn.domain.repository.live.ILiveConfigRepository
import media.idn.domain.util.GsonUtil

class LiveConfigRepository(
    private val cacheDataSource: CacheLiveDataSource,
) : ILiveConfigRepository {

    // In-memory copy of the watched livestream slugs, loaded lazily from preferences
    private var watchedLivestreams: MutableSet<String>? = null

    /**
     * Returns the timestamp saved by setSwipeSuggestionShowAt, or 0 when none has been stored.
     */
    override fun getSwipeSuggestionShowAt(): Result.Success<Long> {
        return Result.Success(
            cacheDataSource.preferenceHelper.sharedPreferences.getLong("KEY_PREF_SWIPE_SUGGESTION_SHOW_AT", 0L)
        )
    }

    override fun setSwipeSuggestionShowAt(showAt: Long) {
        cacheDataSource.preferenceHelper.putLong(showAt, "KEY_PREF_SWIPE_SUGGESTION_SHOW_AT")
    }

    /**
     * Reads the key written by setSwipeUpDownSuggestionShowAt and defaults to 0.
     */
    override fun getSwipeUpDownSuggestionShowAt(): Result.Success<Long> {
        return Result.Success(
            cacheDataSource.preferenceHelper.sharedPreferences.getLong("KEY_PREF_SWIPE_UP_DOWN_SUGGESTION_SHOW_AT", 0L)
        )
    }

    override fun setSwipeUpDownSuggestionShowAt(showAt: Long) {
        cacheDataSource.preferenceHelper.putLong(showAt, "KEY_PREF_SWIPE_UP_DOWN_SUGGESTION_SHOW_AT")
    }

    /**
     * Returns 0 when the swipe-clear tooltip has not been shown.
     */
    override fun getLastOpenedTimeInMillsInSwipeClearHint(): Result.Success<Long> {
        return Result.Success(
            cacheDataSource.preferenceHelper.sharedPreferences.getLong("KEY_PREF_SWIPE_CLEAR_HINT_SHOW_AT", 0L)
        )
    }

    /**
     * Writes the same key that getLastOpenedTimeInMillsInSwipeClearHint reads, so the viewing time
     * saved here is the value that getter returns.
     */
    override fun saveLastLiveRoomViewedTime(time: Long) {
        cacheDataSource.preferenceHelper.putLong(time, "KEY_PREF_SWIPE_CLEAR_HINT_SHOW_AT")
    }

    /**
     * Stays false until setCommunityGuideChecked stores true, and returns to false after
     * clearPreferences removes the key.
     */
    override fun hasCheckedCommunityGuide(): Boolean {
        return cacheDataSource.preferenceHelper.sharedPreferences.getBoolean("KEY_PREF_HAS_CHECKED_COMMUNITY_GUIDE", false)
    }

    override fun setCommunityGuideChecked() {
        Result.Success(cacheDataSource.preferenceHelper.putBoolean("KEY_PREF_HAS_CHECKED_COMMUNITY_GUIDE", true))
    }

    override fun isLiveInPip(): Boolean {
        return cacheDataSource.preferenceHelper.sharedPreferences.getBoolean("KEY_LIVE_IN_PIP", false)
    }

    override fun setLiveInPip(value: Boolean) {
        Result.Success(cacheDataSource.preferenceHelper.putBoolean("KEY_LIVE_IN_PIP", value))
    }

    /**
     * Returns the cached set when there is one. Otherwise it parses the stored JSON with Moshi and
     * falls back to an empty set when the key is missing or parsing throws. The cast assumes every
     * element is a string.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getWatchedLivestreams(): Set<String> {
        watchedLivestreams?.let { return it }
        val json = cacheDataSource.preferenceHelper.getString("KEY_WATCHED_LIVESTREAMS")
        val watched = json?.let {
            try {
                Moshi.Builder()
                    .add(KotlinJsonAdapterFactory())
                    .build()
                    .adapter(Set::class.java)
                    .fromJson(it) as Set<String>?
            } catch (e: Exception) {
                Log.d("cek", "Parse from json error from $it: ${e.message}")
                null
            }
        } ?: emptySet()
        // The caller gets the parsed set while the field holds a separate mutable copy, and later
        // calls return that copy without reading preferences.
        watchedLivestreams = watched.toMutableSet()
        return watched
    }

    /**
     * A slug already present returns early with no write. Otherwise the updated set is persisted
     * as a LinkedHashSet before the cache is replaced.
     */
    override fun addWatchedLivestream(slug: String) {
        val watched = getWatchedLivestreams().toMutableSet()
        if (watched.contains(slug)) {
            return
        }
        watched.add(slug)
        cacheDataSource.saveWatchedLivestreams(LinkedHashSet(watched))
        watchedLivestreams = watched
    }

    /**
     * Persists only when removeAll changed the set, so removing slugs that are not stored skips
     * the write. The cache is replaced either way.
     */
    override fun removeWatchedLivestreams(vararg slugs: String) {
        val watched = getWatchedLivestreams().toMutableSet()
        if (watched.removeAll(slugs)) {
            cacheDataSource.saveWatchedLivestreams(LinkedHashSet(watched))
        }
        watchedLivestreams = watched
    }

    /**
     * Empties the cache in place instead of nulling it, so a loaded cache keeps returning the
     * empty set without rereading preferences.
     */
    override fun clearWatchedLivestreams() {
        watchedLivestreams?.clear()
        cacheDataSource.preferenceHelper.remove("KEY_WATCHED_LIVESTREAMS")
    }

    // Held in memory only: the slugs of the rooms the live carousels show now.
    private var roomSlugs: Set<String> = emptySet()

    /**
     * Duplicates passed to saveRoomSlugs collapse in toSet. Nothing is persisted, so these values
     * last only as long as this instance.
     */
    override fun getRoomSlugs(): Set<String> = roomSlugs

    override fun saveRoomSlugs(vararg slugs: String) {
        roomSlugs = slugs.toSet()
    }

    override fun clearRoomSlugs() {
        roomSlugs = emptySet()
    }

    override fun setSuggestionTopup(value: String) {
        cacheDataSource.preferenceHelper.putString("KEY_PREF_SHOW_SUGGESTION_TOPUP", value)
    }

    /**
     * Converts the stored string on every access and passes null when no config has been saved.
     */
    override val clearSwipeConfig: JsonObject?
        get() = GsonUtil.toJsonObject(
            cacheDataSource.preferenceHelper.sharedPreferences.getString("KEY_PREF_CLEAR_SWIPE_CONFIG", null)
        )

    /**
     * The default is an empty string, so a missing value comes back as "" rather than null.
     */
    override fun getSuggestionTopup(): String? {
        return cacheDataSource.preferenceHelper.sharedPreferences.getString("KEY_PREF_SHOW_SUGGESTION_TOPUP", "")
    }

    /**
     * Merges one entry into the templates from the cache data source, replacing any message under
     * the same key, then writes the whole map as JSON. If serialization throws, json stays null
     * and nothing is saved.
     */
    override fun setLoveLetterTemplate(
        key: Int,
        message: String,
    ) {
        val templates = cacheDataSource.getLoveLetterTemplate().toMutableMap()
        templates[key] = message
        var json: String? = null
        try {
            // javaObjectType gives the boxed Integer class, because a parameterized Map type needs
            // object types for its keys.
            val type = Types.newParameterizedType(Map::class.java, Int::class.javaObjectType, String::class.java)
            json = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
                .adapter<Map<Int, String>>(type)
                .toJson(templates)
        } catch (e: Exception) {
            Log.d("cek", "Parse to json error from $templates: ${e.message}")
        }
        if (json != null) {
            cacheDataSource.preferenceHelper.putString("KEY_LOVE_LETTER_TEMPLATE", json)
        }
    }

    override fun getLoveLetterTemplate(): Map<Int, String> {
        return cacheDataSource.getLoveLetterTemplate()
    }

    /**
     * Clears the in-memory watched set first, so a loaded cache cannot keep returning the slugs
     * whose key is removed below. Room slugs are not touched.
     */
    override fun clearPreferences() {
        clearWatchedLivestreams()
        listOf(
            "KEY_LIVE_IN_PIP",
            "KEY_PREF_HAS_READ_LIVE_STREAM_TIPS",
            "KEY_PREF_SWIPE_SUGGESTION_SHOW_AT",
            "KEY_PREF_SWIPE_UP_DOWN_SUGGESTION_SHOW_AT",
            "KEY_PREF_SWIPE_CLEAR_HINT_SHOW_AT",
            "KEY_PREF_HAS_CHECKED_COMMUNITY_GUIDE",
            "KEY_PREF_CREATE_LIVE_LAST_COVER",
            "KEY_PREF_SHOW_SUGGESTION_TOPUP",
            "KEY_WATCHED_LIVESTREAMS",
            "KEY_LOVE_LETTER_TEMPLATE",
        ).forEach(cacheDataSource.preferenceHelper::remove)
    }
}
