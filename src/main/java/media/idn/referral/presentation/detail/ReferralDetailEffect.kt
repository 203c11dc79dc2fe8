/*
 * One-shot events that the landing page's view model emits for the fragment to act on.
 */
package media.idn.referral.presentation.detail

import media.idn.core.base.IEffect

sealed class ReferralDetailEffect : IEffect {
    data class CodeCopied(val referralCode: String) : ReferralDetailEffect()
    data class OpenArticle(val articleUrl: String) : ReferralDetailEffect()
    object ShowNetworkError : ReferralDetailEffect()
}
