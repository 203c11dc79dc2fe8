/*
 * Turns referral-progress intents into LiveData streams of results. Each dispatchAction call
 * builds a fresh liveData block, which usually emits a Loading result before the outcome of a
 * fetch. The initial load runs its steps in order: account balance, then referral availability,
 * then referee eligibility, social share and friends progress, and it merges them into one
 * Success. Repository and interactor Result values become success or error results, and the
 * injected functions turn nullable domain models into data views. The cached account supplies the
 * uuid, the referral code and the eligibility flag. Contact lists are split into pages locally,
 * ten per page.
 */
package media.idn.referral.framework.dispatcher

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import kotlinx.coroutines.flow.first
import media.idn.core.base.IDispatcher
import media.idn.core.framework.wrapper.AccountWrapper
import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.Result
import media.idn.domain.model.account.getBalance
import media.idn.domain.model.referral.ReferralFriendsProgress
import media.idn.domain.model.referral.ReferralSocialShare
import media.idn.referral.presentation.detail.dataviews.SocialShareDataView
import media.idn.domain.repository.account.IAccountRepository
import media.idn.referral.framework.interactor.ReferralProgressInteractors
import media.idn.referral.presentation.detail.dataviews.AccountBalanceDataView
import media.idn.referral.presentation.detail.dataviews.ClaimCodeDataView
import media.idn.referral.presentation.detail.dataviews.FriendProgressItemDataView
import media.idn.referral.presentation.detail.dataviews.FriendsProgressDataView
import media.idn.referral.presentation.progress.ReferralProgressIntent
import media.idn.referral.presentation.progress.ReferralProgressResult

/**
 * The two mapping functions receive nullable domain models, so they decide what a missing payload
 * looks like as a data view.
 */
internal class ReferralProgressDispatcher(
    private val accountRepository: IAccountRepository,
    private val interactors: ReferralProgressInteractors,
    private val mapSocialShareToDataView: (ReferralSocialShare?) -> SocialShareDataView,
    private val mapFriendsProgressToDataView: (ReferralFriendsProgress?) -> FriendsProgressDataView
) : IDispatcher<ReferralProgressIntent, ReferralProgressResult> {
    override fun dispatchAction(intent: ReferralProgressIntent): LiveData<ReferralProgressResult> =
        liveData {
            when (intent) {
                ReferralProgressIntent.Idle -> emit(ReferralProgressResult.Idle)

                is ReferralProgressIntent.LoadInitial -> {
                    emit(ReferralProgressResult.Initial.Loading)
                    // The balance is fetched first so that its data view can ride on both the
                    // availability error and the final success. A failed balance leaves the view
                    // null; it does not stop the load.
                    val balance = getBalance()
                    val accountBalanceDataView =
                        (balance as? ReferralProgressResult.AccountBalance.Success)?.dataView
                    val availability =
                        loadInitialReferralAvailability(
                            intent.slugReferral,
                            accountBalanceDataView
                        )
                    // Only an availability error ends the stream early, and it still carries the
                    // balance. A Success from availability is used for nothing beyond this check.
                    if (availability is ReferralProgressResult.Initial.Error) {
                        emit(availability)
                        return@liveData
                    }
                    // Eligibility is read from the cached account without suspending. A missing
                    // account or referral program counts as not eligible, which hides the claim
                    // code.
                    val refereeInfo = getRefereeInfo()
                    val socialShare = getSocialShare()
                    val socialShareDataView =
                        (socialShare as? ReferralProgressResult.SocialShare.Success)?.dataView
                    val friendsProgress = getFriendsProgress()
                    // When the friends fetch fails, this yields null, so the initial success omits
                    // that section instead of failing.
                    val placeholderFriendsProgressDataView = withPlaceholders(friendsProgress)
                    val claimCodeDataView =
                        ClaimCodeDataView(
                            isHidden = !refereeInfo.isEligible
                        )
                    emit(
                        ReferralProgressResult.Initial.Success(
                            socialShareDataView,
                            claimCodeDataView,
                            accountBalanceDataView,
                            placeholderFriendsProgressDataView
                        )
                    )
                }

                is ReferralProgressIntent.LoadPhoneContact -> {
                    // Paging is synchronous, so Loading and Success are emitted back to back for
                    // the same page.
                    emit(ReferralProgressResult.InviteContact.Loading(intent.page))
                    emit(
                        ReferralProgressResult.InviteContact.Success(
                            intent.page,
                            pageContacts(intent.contacts, intent.page)
                        )
                    )
                }

                is ReferralProgressIntent.ToggleClaimCode -> emit(
                    ReferralProgressResult.ToggleClaimCode(intent.data)
                )

                is ReferralProgressIntent.LoadAccountBalance -> {
                    emit(ReferralProgressResult.AccountBalance.Loading)
                    emit(getBalance())
                }

                is ReferralProgressIntent.LoadFriendsProgress -> {
                    emit(ReferralProgressResult.FriendsProgress.Loading)
                    emit(getFriendsProgress())
                }

                is ReferralProgressIntent.ClaimReward -> {
                    // No Loading result is emitted before claiming. The uuid and position are
                    // echoed into the success so the receiver can find the claimed item.
                    emit(claimReward(intent.uuid, intent.position))
                }

                ReferralProgressIntent.SeeAllFriendsProgress -> {
                    emit(ReferralProgressResult.SeeAllFriendsProgress)
                }

                is ReferralProgressIntent.LoadSocialShare -> {
                    emit(ReferralProgressResult.SocialShare.Loading)
                    emit(getSocialShare())
                }
            }
        }

    /**
     * Takes only the first value of the balances flow. The call suspends until that value arrives,
     * and later updates are not observed.
     */
    private suspend fun observeAccount() = accountRepository.getBalances(true).first()


    private suspend fun claimReward(
        uuid: String,
        position: Int
    ): ReferralProgressResult.ClaimReward {
        val result = interactors.claimReward(uuid)
        return when (result) {
            is Result.Success -> ReferralProgressResult.ClaimReward.Success(
                result.data,
                uuid,
                position
            )

            is Result.Error -> ReferralProgressResult.ClaimReward.Error(
                result.type,
                result.status,
                result.title,
                result.message,
                result.systemMessage
            )
        }
    }

    private suspend fun getBalance(): ReferralProgressResult.AccountBalance {
        val result = observeAccount()
        return when (result) {
            is Result.Success -> {
                // Both currencies are read from the same account snapshot, so points and gold stay
                // consistent with each other.
                val balanceGold = result.data.getBalance(IDNCurrency.GOLD)
                val balancePoint = result.data.getBalance(IDNCurrency.POINTS)
                ReferralProgressResult.AccountBalance.Success(
                    AccountBalanceDataView(
                        balancePoint,
                        balanceGold
                    )
                )
            }

            is Result.Error -> {
                // This error carries only status, type and message, unlike the claim and friends
                // errors, which also pass title and system message.
                ReferralProgressResult.AccountBalance.Error(
                    result.status,
                    result.type,
                    result.message
                )
            }
        }
    }

    private suspend fun getFriendsProgress(): ReferralProgressResult.FriendsProgress {
        // Always asks for page 1 with the "carousel" argument. When no account is cached, an empty
        // string is passed as the uuid.
        val result = interactors.getFriendsProgress(1, "carousel", AccountWrapper.getAccount()?.uuid ?: "")
        return when (result) {
            is Result.Success -> {
                val convertResult = mapFriendsProgressToDataView(result.data)
                // Example: with limit 5 and 2 friends, dataCount is 3, so three BigInvitation
                // items are appended. With more friends than the limit, dataCount is negative and
                // the list is kept as is, never trimmed.
                val dataCount = convertResult.limit - convertResult.friends.count()
                val friends =
                    if (dataCount > 0) List(dataCount) { FriendProgressItemDataView.BigInvitation } else emptyList()
                ReferralProgressResult.FriendsProgress.Success(
                    convertResult.copy(
                        friends = convertResult.friends + friends
                    )
                )
            }

            is Result.Error -> {
                ReferralProgressResult.FriendsProgress.Error(
                    result.type,
                    result.status,
                    result.title,
                    result.message,
                    result.systemMessage
                )
            }
        }
    }

    private fun getRefereeInfo(): ReferralProgressResult.RefereeInfo {
        val refereeInfo = AccountWrapper.getAccount()?.referralProgram?.isEligible ?: false
        return ReferralProgressResult.RefereeInfo(refereeInfo)
    }

    private suspend fun getSocialShare(): ReferralProgressResult.SocialShare {
        val result = interactors.getSocialShare()
        return when (result) {
            is Result.Success -> {
                val convertResult = mapSocialShareToDataView(result.data)
                // The referral code from the cached account replaces whatever the mapper set. It
                // becomes null when no account or referral program is cached.
                ReferralProgressResult.SocialShare.Success(
                    convertResult.copy(referralCode = AccountWrapper.getAccount()?.referralProgram?.code)
                )
            }

            is Result.Error -> {
                ReferralProgressResult.SocialShare.Error(
                    result.status,
                    result.type,
                    result.message
                )
            }
        }
    }

    private suspend fun loadInitialReferralAvailability(
        slugReferrral: String,
        accountBalanceDataView: AccountBalanceDataView?
    ): ReferralProgressResult.Initial {
        // Success here only signals availability. Every view except the balance is null because
        // the caller builds the full success itself.
        return when (val result = interactors.getReferralAvailability(slugReferrral)) {
            is Result.Success -> {
                ReferralProgressResult.Initial.Success(
                    socialShareDataView = null,
                    claimCodeDataView = null,
                    accountBalanceDataView = accountBalanceDataView,
                    friendsProgressDataView = null
                )
            }

            is Result.Error -> {
                ReferralProgressResult.Initial.Error(
                    accountBalanceDataView = accountBalanceDataView,
                    status = result.status,
                    type = result.type,
                    title = result.title,
                    message = result.message,
                )
            }
        }
    }

    // Returns the contacts of the given 1-based page.
    private fun <T> pageContacts(
        allContact: List<T>,
        page: Int
    ): List<T> {
        val pageData = mutableListOf<T>()
        val sizeAllContact = allContact.size
        // Example: page 2 gives start 10 and end 19. With 15 contacts, indices 10 to 14 pass the
        // size check, so five contacts are returned. Page 3 of the same list returns an empty
        // list.
        val start = (page - 1) * CARDS_PER_PAGE
        val end = (page * CARDS_PER_PAGE) - 1

        for (i in start..end) {
            if (i < sizeAllContact) {
                pageData.add(allContact[i])
            }
        }

        return pageData
    }

    // Fills the friends list up to its limit with invitation placeholders.
    fun withPlaceholders(result: ReferralProgressResult.FriendsProgress): FriendsProgressDataView? =
        if (result is ReferralProgressResult.FriendsProgress.Success) {
            val limit = result.data.limit
            val friendsWithPlaceholders = result.data.friends.toMutableList()
            // Example: limit 3 with one friend appends two BigInvitation items. A list already at
            // or above the limit is copied unchanged.
            while (friendsWithPlaceholders.size < limit) {
                friendsWithPlaceholders.add(FriendProgressItemDataView.BigInvitation)
            }
            result.data.copy(friends = friendsWithPlaceholders)
        } else null

    companion object {
        /**
         * One value sets both the start and end indices in pageContacts, so changing it changes
         * which contacts each page number covers.
         */
        private const val CARDS_PER_PAGE = 10
    }
}
