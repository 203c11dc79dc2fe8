package media.idn.referral.presentation.detail

import media.idn.core.base.IViewState
import media.idn.referral.presentation.detail.dataviews.BannerDataView
import media.idn.referral.presentation.detail.dataviews.SocialShareDataView

data class ReferralDetailViewState(
    val status: Status = Status.Idle,
    val banner: BannerDataView? = null,
    val socialShare: SocialShareDataView? = null,
) : IViewState {

    sealed class Status {
        object Idle : Status()
        object Loading : Status()
        object Success : Status()
        /** The program is closed or a step failed; [message] says why when the answer did. */
        data class Error(val title: String?, val message: String?) : Status()
    }
}
