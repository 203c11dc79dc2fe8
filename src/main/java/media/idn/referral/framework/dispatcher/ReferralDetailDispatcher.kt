/*
 * Turns referral-detail intents into LiveData streams of results. For the initial load it runs a
 * fixed chain: fetch the referral code, store it on the saved account, fetch and map the banner,
 * check availability for that banner's id, then fetch and map the social share. Each step feeds
 * its output into the next, and the first error ends the stream. The other intents only repackage
 * their own payload into a matching result, with no interactor calls. The mapping functions are
 * injected, and the dispatcher only copies the referral code and flags onto what they return.
 */
package media.idn.referral.framework.dispatcher

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import media.idn.core.base.IDispatcher
import media.idn.domain.interactor.account.invoke
import media.idn.domain.model.Result
import media.idn.domain.model.account.Account
import media.idn.domain.model.referral.ReferralBanner as Banner
import media.idn.domain.model.referral.ReferralSocialShare as SocialShare
import media.idn.referral.framework.interactor.ReferralDetailInteractors
import media.idn.referral.presentation.detail.ReferralDetailIntent
import media.idn.referral.presentation.detail.ReferralDetailResult
import media.idn.referral.presentation.detail.dataviews.BannerDataView
import media.idn.referral.presentation.detail.dataviews.SocialShareDataView

class ReferralDetailDispatcher(
    private val interactors: ReferralDetailInteractors,
    private val mapBannerToDataView: (banner: Banner?) -> BannerDataView,
    private val mapSocialShareToDataView: (socialShare: SocialShare?) -> SocialShareDataView,
) : IDispatcher<ReferralDetailIntent, ReferralDetailResult> {
    /**
     * Custom getter, so each read calls the interactor again and sees whatever account is stored
     * at that moment.
     */
    private val account: Account? get() = interactors.getAccount()

    /**
     * On success only the code is set; banner and socialShare stay null because later steps fill
     * them in.
     */
    private suspend fun loadInitialReferralCode(): ReferralDetailResult.Initial {
        return when (val referralCode = interactors.getReferralCode()) {
            is Result.Success -> {
                ReferralDetailResult.Initial.Success(
                    referralCode = referralCode.data.code,
                    banner = null,
                    socialShare = null
                )
            }
            is Result.Error -> {
                ReferralDetailResult.Initial.Error(
                    status = referralCode.status,
                    type = referralCode.type,
                    message = referralCode.message,
                    title = referralCode.title,
                    banner = null
                )
            }
        }
    }

    /**
     * The code from the previous step is copied onto the mapped banner, because the mapper only
     * sees the domain banner and cannot know the code.
     */
    private suspend fun loadInitialBanner(referralCode: String?): ReferralDetailResult.Initial {
        return when (val banner = interactors.getBanner()) {
            is Result.Success -> {
                ReferralDetailResult.Initial.Success(
                    referralCode = referralCode,
                    banner = mapBannerToDataView(banner.data).copy(
                        referralCode = referralCode
                    ),
                    socialShare = null
                )
            }
            is Result.Error -> {
                ReferralDetailResult.Initial.Error(
                    status = banner.status,
                    type = banner.type,
                    message = banner.message,
                    title = banner.title,
                    banner = null
                )
            }
        }
    }

    private suspend fun loadInitialReferralAvailability(
        banner: BannerDataView
    ): ReferralDetailResult.Initial {
        // Needs a non-null bannerId on the mapped banner; a null id throws here instead of
        // producing an Error. The success payload is not read, since only success or error
        // matters.
        return when (val referralAvailability = interactors.getReferralAvailability(banner.bannerId!!)) {
            is Result.Success -> {
                ReferralDetailResult.Initial.Success(
                    referralCode = banner.referralCode,
                    banner = banner,
                    socialShare = null
                )
            }
            is Result.Error -> {
                // The banner is kept in the error so the screen can still show it even when
                // referral is unavailable.
                ReferralDetailResult.Initial.Error(
                    status = referralAvailability.status,
                    type = referralAvailability.type,
                    message = referralAvailability.message,
                    title = referralAvailability.title,
                    banner = banner
                )
            }
        }
    }

    private suspend fun loadInitialSocialShare(
        banner: BannerDataView
    ): ReferralDetailResult.Initial {
        // The referral code again comes from the banner, so both data views carry the same code.
        return when (
            val socialShare = interactors.getSocialShare()) {
            is Result.Success -> {
                ReferralDetailResult.Initial.Success(
                    referralCode = banner.referralCode,
                    banner = banner,
                    socialShare = mapSocialShareToDataView(socialShare.data).copy(
                        referralCode = banner.referralCode
                    )
                )
            }
            is Result.Error -> {
                // Rather than dropping the banner, the error returns it with socialShareFailed
                // set, so the UI can show the banner and mark only sharing as failed.
                ReferralDetailResult.Initial.Error(
                    status = socialShare.status,
                    type = socialShare.type,
                    message = socialShare.message,
                    title = socialShare.title,
                    banner = banner.copy(
                        socialShareFailed = true
                    )
                )
            }
        }
    }

    override fun dispatchAction(intent: ReferralDetailIntent): LiveData<ReferralDetailResult> =
        liveData {
            when (intent) {
                is ReferralDetailIntent.LoadInitial -> {
                    // Loading goes out first, so observers see progress before any suspending
                    // call.
                    emit(ReferralDetailResult.Initial.Loading)

                    val initialReferralCodeResult = loadInitialReferralCode()
                    // Returning from the liveData block ends the chain, so later requests never
                    // run after a failure.
                    if (initialReferralCodeResult is ReferralDetailResult.Initial.Error) {
                        emit(initialReferralCodeResult)
                        return@liveData
                    }

                    // loadInitialReferralCode returns only Success or Error, so this cast holds
                    // after the Error check. A null code still throws at the assertion.
                    val referralCode =
                        (initialReferralCodeResult as ReferralDetailResult.Initial.Success).referralCode!!

                    // With no stored account nothing is saved. With an account but no
                    // referralProgram, the copy leaves it null, so the code is not recorded.
                    account?.let {
                        interactors.saveAccount(
                            it.copy(
                                referralProgram = it.referralProgram?.copy(
                                    code = referralCode
                                )
                            )
                        )
                    }

                    val initialBannerResult = loadInitialBanner(referralCode)
                    if (initialBannerResult is ReferralDetailResult.Initial.Error) {
                        emit(initialBannerResult)
                        return@liveData
                    }

                    // loadInitialBanner always sets a banner on Success, so this assertion cannot
                    // fail here.
                    val banner =
                        (initialBannerResult as ReferralDetailResult.Initial.Success).banner!!

                    val initialReferralAvailabilityResult =
                        loadInitialReferralAvailability(banner)
                    if (initialReferralAvailabilityResult is ReferralDetailResult.Initial.Error) {
                        emit(initialReferralAvailabilityResult)
                        return@liveData
                    }

                    // referralAvailable is set only after the availability check passed, and it
                    // reaches the final banner in both the success and error branches of the
                    // social share step.
                    val initialSocialShareResult = loadInitialSocialShare(
                        banner.copy(
                            referralAvailable = true
                        )
                    )
                    // The last emission is either full success or a social-share error with the
                    // banner kept.
                    emit(initialSocialShareResult)
                }
                is ReferralDetailIntent.CopyReferralCode -> {
                    // Only echoes the code back as a result; the observer is left to handle the
                    // copy itself.
                    emit(
                        ReferralDetailResult.CopyReferralSuccess(
                            referralCode = intent.referralCode
                        )
                    )
                }
                is ReferralDetailIntent.CheckReferralAvailability -> {
                    // The boolean is mapped to one of two results.
                    if (intent.isAvailable) {
                        emit(ReferralDetailResult.ReferrerAvailable)
                    } else {
                        emit(ReferralDetailResult.ReferrerNotAvailable)
                    }
                }
                is ReferralDetailIntent.RedirectToArticle -> {
                    // Passes the article URL through unchanged for the observer to open.
                    emit(
                        ReferralDetailResult.RedirectToArticleSuccess(
                            articleUrl = intent.articleUrl
                        )
                    )
                }
            }
        }
}
