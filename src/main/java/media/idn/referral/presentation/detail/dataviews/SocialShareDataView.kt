/*
 * Carries the image, text, optional referral code and title/subtitle metadata used to build a
 * social share.
 */
package media.idn.referral.presentation.detail.dataviews

import media.idn.core.base.IDataView

data class SocialShareDataView(
    val image: String,
    val description: String,
    val referralCode: String?,
    val metadata: Metadata,
) : IDataView {

    data class Metadata(
        val title: String,
        val subtitle: String,
    )
}
