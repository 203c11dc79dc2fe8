/*
 * Converts a social share response into a ReferralSocialShare. The metadata's title and subtitle
 * are rebuilt as a Metadata, while image and text copy across.
 */
package media.idn.data.remote.mapper.referral

import media.idn.data.remote.model.referral.ReferralSocialShareResponse
import media.idn.domain.model.referral.ReferralSocialShare

class ReferralSocialShareMapper : (ReferralSocialShareResponse) -> ReferralSocialShare {
    override fun invoke(response: ReferralSocialShareResponse): ReferralSocialShare = ReferralSocialShare(
        metadata = ReferralSocialShare.Metadata(response.metadata.title, response.metadata.subTitle),
        image = response.image,
        text = response.text,
    )
}
