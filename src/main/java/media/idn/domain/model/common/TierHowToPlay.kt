package media.idn.domain.model.common

data class TierHowToPlay(
    val name: String? = null,
    val rules: String? = null
) {
    data class Rules(
        val title: String? = null,
        val description: String? = null,
        val icon: String? = null
    )
}
