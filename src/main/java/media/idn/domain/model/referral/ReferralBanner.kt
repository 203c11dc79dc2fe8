package media.idn.domain.model.referral

/**
 * The referral program banner: its texts, the user's code and who referred the user.
 */
data class ReferralBanner(
    val benefit: String,
    val code: String?,
    val cover: String,
    val header: String,
    val referrer: Referrer?,
    val title: String,
    val button: String,
    val quest: Quest?,
    val name: String,
    val slug: String,
) {
    data class Referrer(
        val name: String,
        val slug: String,
    )

    /**
     * The quest that holds the program's missions.
     */
    data class Quest(
        val slug: String,
    )
}
