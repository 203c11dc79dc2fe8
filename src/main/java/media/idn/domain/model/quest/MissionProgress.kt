package media.idn.domain.model.quest

data class MissionProgress(
    val countAs: Int? = null,
    val mission: String? = null,
    val reset: Boolean? = null,
    val target: Int? = null,
    val achievement: Int? = null
)
