package media.idn.domain.model.referral

data class ReferralBanner(
    val benefit: String? = null,
    val code: String? = null,
    val cover: String? = null,
    val header: String? = null,
    val referrer: String? = null,
    val title: String? = null,
    val button: String? = null,
    val quest: String? = null,
    val name: String? = null,
    val slug: String? = null
) {
    data class Referrer(
        val name: String? = null,
        val slug: String? = null
    )

    class Quest {
        // positional calls with [1] args
    }
}
