/*
 * Models a tier's how-to-play guide: a name and its rules.
 */
package media.idn.domain.model.common

data class TierHowToPlay(
    val name: String,
    val rules: List<Rules>
) {
    /**
     * One rule; every field is required.
     */
    data class Rules(
        val title: String,
        val description: String,
        val icon: String
    )
}
