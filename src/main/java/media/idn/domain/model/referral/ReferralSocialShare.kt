package media.idn.domain.model.referral

/**
 * What sharing the referral code posts: link metadata, an image and the text.
 */
data class ReferralSocialShare(
    val metadata: Metadata,
    val image: String,
    val text: String,
) {
    data class Metadata(
        val title: String,
        val subTitle: String,
    )
}
