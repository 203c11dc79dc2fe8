package media.idn.domain.model.quest

data class Mission(
    val slug: String? = null,
    val title: String? = null,
    val description: String? = null,
    val progress: String? = null,
    val progressData: String? = null,
    val rewards: List<Any>? = null,
    val images: List<Any>? = null,
    val hidden: Boolean? = null
) {
    data class Image(
        val key: String? = null,
        val url: String? = null
    ) {
        enum class Key {
            ON_PROGRESS,
            MISSION_COMPLETE
        }
    }

    data class Progress(
        val percentage: String? = null,
        val value: Double? = null,
        val target: Int? = null,
        val achievement: Int? = null
    )

    data class Reward(
        val currency: String? = null,
        val amount: Int? = null
    )
}
