/*
 * Converts a referral banner response into a ReferralBanner, copying its text fields and
 * rebuilding the referrer and the quest only when they are present.
 */
package media.idn.data.remote.mapper.referral

import media.idn.data.remote.model.referral.ReferralBannerResponse
import media.idn.domain.model.referral.ReferralBanner

class ReferralBannerMapper : (ReferralBannerResponse) -> ReferralBanner {
    /**
     * The quest keeps only its slug, and the referrer only its name and slug.
     */
    override fun invoke(response: ReferralBannerResponse): ReferralBanner = ReferralBanner(
        benefit = response.benefit,
        code = response.code,
        cover = response.cover,
        header = response.header,
        referrer = response.referrer?.let { ReferralBanner.Referrer(it.name, it.slug) },
        title = response.title,
        button = response.button,
        quest = response.quest?.let { ReferralBanner.Quest(it.slug) },
        name = response.name,
        slug = response.slug,
    )
}
