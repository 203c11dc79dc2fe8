/*
 * Maps a domain ReferralBanner field by field onto BannerDataView, renaming fields to the view's
 * terms. The quest slug and referrer name stay null when the banner has no quest or referrer.
 */
package media.idn.referral.framework.mapper.detail

import media.idn.domain.model.referral.ReferralBanner
import media.idn.referral.presentation.detail.dataviews.BannerDataView

/** The banner as the landing page shows it; no banner gives the banner's error state. */
class ReferralBannerMapper : (ReferralBanner?) -> BannerDataView {

    override fun invoke(banner: ReferralBanner?): BannerDataView {
        // Returns early with only isError set, leaving the other fields at BannerDataView's
        // defaults.
        banner ?: return BannerDataView(isError = true)
        return BannerDataView(
            bannerId = banner.slug,
            image = banner.cover,
            period = banner.header,
            referralText = banner.benefit,
            referralTextBig = banner.title,
            inviteButtonText = banner.button,
            questSlug = banner.quest?.slug,
            referrerName = banner.referrer?.name,
            referralCode = banner.code,
        )
    }
}
