package media.idn.domain.model.quest

/**
 * A progress update for one mission, as pushed by the quest progress subscription.
 */
data class MissionProgress(
    val slug: String,
    val progressCount: Int,
    val progressGoal: Int,
    val isCompleted: Boolean,
)
