package media.idn.domain.model.quest

data class Quest(
    val slug: String? = null,
    val name: String? = null,
    val progress: Double? = null,
    val expiredAt: String? = null,
    val isTalent: Boolean? = null,
    val isJourneyCompleted: Boolean? = null,
    val missions: List<Any>? = null
)
