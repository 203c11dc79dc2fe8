package media.idn.domain.model.referral

data class ReferralSocialShare(
    val metadata: String? = null,
    val image: String? = null,
    val text: String? = null
) {
    data class Metadata(
        val title: String? = null,
        val subTitle: String? = null
    )
}
