package media.idn.domain.repository.live

import com.google.gson.JsonObject
import media.idn.domain.model.Result

interface ILiveConfigRepository {

    fun getSwipeSuggestionShowAt(): Result.Success<Long>

    fun setSwipeSuggestionShowAt(showAt: Long)

    fun getSwipeUpDownSuggestionShowAt(): Result.Success<Long>

    fun setSwipeUpDownSuggestionShowAt(showAt: Long)

    /** When a live room last showed the swipe-clear tooltip. */
    fun getLastOpenedTimeInMillsInSwipeClearHint(): Result.Success<Long>

    fun saveLastLiveRoomViewedTime(time: Long)

    fun hasCheckedCommunityGuide(): Boolean

    fun setCommunityGuideChecked()

    fun isLiveInPip(): Boolean

    fun setLiveInPip(value: Boolean)

    fun getWatchedLivestreams(): Set<String>

    fun addWatchedLivestream(slug: String)

    fun removeWatchedLivestreams(vararg slugs: String)

    fun clearWatchedLivestreams()

    /** The room slugs of the live carousels last shown, kept for swiping between their rooms. */
    fun getRoomSlugs(): Set<String>

    fun saveRoomSlugs(vararg slugs: String)

    fun clearRoomSlugs()

    fun setSuggestionTopup(value: String)

    fun getSuggestionTopup(): String?

    fun setLoveLetterTemplate(
        key: Int,
        message: String,
    )

    fun getLoveLetterTemplate(): Map<Int, String>

    fun clearPreferences()

    /** The swipe-to-clear timings ("start", "period", in seconds) kept on the device, if any. */
    val clearSwipeConfig: JsonObject?
}
