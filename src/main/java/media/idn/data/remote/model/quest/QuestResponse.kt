/*
 * Describes a quest with its rewards and missions, each mission carrying its own progress, rewards
 * and images.
 */
package media.idn.data.remote.model.quest

import com.squareup.moshi.Json

/**
 * isCompleted and isClaimed default to false and the lists to empty, so missing keys never give
 * null collections.
 */
data class QuestResponse(
    val slug: String,
    val name: String,
    @Json(name = "is_completed") val isCompleted: Boolean = false,
    @Json(name = "is_claimed") val isClaimed: Boolean = false,
    @Json(name = "expired_at") val expiredAt: Long? = null,
    val rewards: List<RewardResponse> = emptyList(),
    val missions: List<MissionResponse> = emptyList()
) {
    /**
     * A reward is an amount, value, in the named currency.
     */
    data class RewardResponse(
        val value: Int,
        val currency: String
    )

    /**
     * progressCount defaults to 0 and progressGoal to 1, so a mission sent without progress keys
     * reads as 0 of 1.
     */
    data class MissionResponse(
        val slug: String,
        val name: String,
        val description: String = "",
        @Json(name = "progress_count") val progressCount: Int = 0,
        @Json(name = "progress_goal") val progressGoal: Int = 1,
        @Json(name = "is_completed") val isCompleted: Boolean = false,
        val rewards: List<RewardResponse> = emptyList(),
        val images: List<ImageResponse> = emptyList()
    )

    /** key: "on_progress" or "mission_complete". */
    data class ImageResponse(
        val key: String,
        val url: String
    )
}
