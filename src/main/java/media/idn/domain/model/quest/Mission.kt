package media.idn.domain.model.quest

import media.idn.domain.model.reward.Reward

/**
 * One task of a quest with its progress and rewards.
 */
data class Mission(
    val slug: String,
    val name: String,
    val description: String,
    val progress: Progress,
    val rewards: List<Reward>,
    val images: List<Image>,
    val isCompleted: Boolean,
) {

    /**
     * current out of goal; value is current / goal and text the same as a percentage.
     */
    data class Progress(
        val text: String,
        val value: Double,
        val goal: Int,
        val current: Int,
    )

    /**
     * An image shown for the mission in one of its states.
     */
    data class Image(
        val key: Key,
        val url: String,
    ) {
        enum class Key {
            ON_PROGRESS,
            MISSION_COMPLETE
        }
    }
}
