/*
 * Turns the domain share settings into the landing page's share view. Every missing text, or a
 * null settings object, becomes an empty string, and the referral code is left null.
 */
package media.idn.referral.framework.mapper.detail

import media.idn.domain.model.referral.ReferralSocialShare
import media.idn.referral.presentation.detail.dataviews.SocialShareDataView

/** What sharing the code posts; the code itself is added by the caller. */
class ReferralSocialShareMapper : (ReferralSocialShare?) -> SocialShareDataView {

    /**
     * A null socialShare still gives a complete view, with an empty image, description, title and
     * subtitle.
     */
    override fun invoke(socialShare: ReferralSocialShare?): SocialShareDataView = SocialShareDataView(
        image = socialShare?.image.orEmpty(),
        description = socialShare?.text.orEmpty(),
        referralCode = null,
        metadata = SocialShareDataView.Metadata(
            title = socialShare?.metadata?.title.orEmpty(),
            subtitle = socialShare?.metadata?.subTitle.orEmpty(),
        ),
    )
}
