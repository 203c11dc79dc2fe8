/*
 * Outcomes the landing page's dispatcher reports. The view model turns Initial results into state
 * and copy and article results into effects. The two availability results change neither.
 */
package media.idn.referral.presentation.detail

import media.idn.core.base.IResult
import media.idn.domain.model.ResultError
import media.idn.referral.presentation.detail.dataviews.BannerDataView
import media.idn.referral.presentation.detail.dataviews.SocialShareDataView

sealed class ReferralDetailResult : IResult {

    sealed class Initial : ReferralDetailResult() {
        object Loading : Initial()
        /**
         * Success replaces the banner and share data outright, so a null here clears what was
         * shown.
         */
        data class Success(
            val referralCode: String?,
            val banner: BannerDataView?,
            val socialShare: SocialShareDataView?,
        ) : Initial()
        /** banner: what was read before the step that failed, when there was one. */
        data class Error(
            val status: Int?,
            val type: ResultError,
            val message: String?,
            val title: String?,
            val banner: BannerDataView?,
        ) : Initial()
    }

    /**
     * Copy and article results only trigger effects; they never change the state.
     */
    data class CopyReferralSuccess(val referralCode: String) : ReferralDetailResult()
    object ReferrerAvailable : ReferralDetailResult()
    object ReferrerNotAvailable : ReferralDetailResult()
    data class RedirectToArticleSuccess(val articleUrl: String) : ReferralDetailResult()
}
