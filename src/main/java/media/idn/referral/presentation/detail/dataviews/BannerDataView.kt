package media.idn.referral.presentation.detail.dataviews

import media.idn.core.base.IDataView

/**
 * The referral landing page's banner: the program (bannerId is its slug), its texts and cover,
 * the user's code, and whether the program is open and its share texts could be read.
 */
data class BannerDataView(
    val bannerId: String? = null,
    val image: String? = null,
    val period: String? = null,
    val referralText: String? = null,
    val referralTextBig: String? = null,
    val inviteButtonText: String? = null,
    val questSlug: String? = null,
    val referrerName: String? = null,
    val referralCode: String? = null,
    val referralAvailable: Boolean = false,
    val socialShareFailed: Boolean = false,
    val isError: Boolean = false,
) : IDataView {

    /** The code can be copied once the program is open and the user has one. */
    val isCopyEnabled: Boolean get() = referralAvailable && referralCode != null
}
