/*
 * Reduces the dispatcher's results into the landing page's state and one-shot effects, and starts
 * the first load on creation. Loading and Success set the status. An error keeps the best banner
 * available: the result's banner, else the current one, else an error banner. Copy results,
 * article results and network errors also become effects.
 */
package media.idn.referral.presentation.detail

import media.idn.core.base.MviViewModelLegacy
import media.idn.domain.model.ResultError
import media.idn.referral.framework.dispatcher.ReferralDetailDispatcher

/**
 * The referral landing page: loads the banner with the user's code as soon as it is made; a
 * failed step keeps the banner read so far (an error banner when there was none).
 */
class ReferralDetailViewModel(
    dispatcher: ReferralDetailDispatcher,
) : MviViewModelLegacy<ReferralDetailIntent, ReferralDetailResult, ReferralDetailViewState, ReferralDetailEffect>(
    dispatcher,
    ReferralDetailViewState(),
) {

    /**
     * The first load starts as soon as the view model is made, before any fragment observes it.
     */
    init {
        processIntent(ReferralDetailIntent.LoadInitial)
    }

    /**
     * Results other than Initial ones give null here: this reduce produces no new state for them.
     */
    override fun reduce(currentState: ReferralDetailViewState, result: ReferralDetailResult): ReferralDetailViewState? =
        when (result) {
            // Loading changes only the status, so a reload keeps the old banner and share data on
            // screen.
            ReferralDetailResult.Initial.Loading -> currentState.copy(status = ReferralDetailViewState.Status.Loading)
            is ReferralDetailResult.Initial.Success -> currentState.copy(
                status = ReferralDetailViewState.Status.Success,
                banner = result.banner,
                socialShare = result.socialShare,
            )
            is ReferralDetailResult.Initial.Error -> currentState.copy(
                status = ReferralDetailViewState.Status.Error(result.title, result.message),
                banner = result.banner ?: currentState.banner ?: BannerDataViewError,
            )
            else -> null
        }

    /**
     * An Initial.Error both changes the state and may give an effect. Only a NETWORK error adds
     * the retry sheet; other error types give no effect.
     */
    override fun mapResultToEffect(result: ReferralDetailResult): ReferralDetailEffect? = when (result) {
        is ReferralDetailResult.CopyReferralSuccess -> ReferralDetailEffect.CodeCopied(result.referralCode)
        is ReferralDetailResult.RedirectToArticleSuccess -> ReferralDetailEffect.OpenArticle(result.articleUrl)
        is ReferralDetailResult.Initial.Error ->
            if (result.type == ResultError.NETWORK) ReferralDetailEffect.ShowNetworkError else null
        else -> null
    }

    private companion object {
        /**
         * A banner with only isError set has no slug, so the fragment keeps the tabs hidden and
         * places no page.
         */
        val BannerDataViewError = media.idn.referral.presentation.detail.dataviews.BannerDataView(isError = true)
    }
}
