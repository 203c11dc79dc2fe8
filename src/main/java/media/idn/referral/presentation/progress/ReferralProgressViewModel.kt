/*
 * Turns referral-progress results from the dispatcher into an immutable view state, one-shot
 * effects and a positional list of section data views for the screen. On construction it fills
 * four placeholder slots and then requests the initial load for the slug. Most reduce branches
 * write both a state field and its slot in dataViews: 0 account balance, 1 claim code, 2 friends
 * progress and 3 contact section. A 400 initial error also inserts an empty-state item at 4.
 * Claim-reward errors and the see-all action come out only as effects.
 */
package media.idn.referral.presentation.progress

import media.idn.core.base.MviViewModelLegacy
import media.idn.domain.model.ResultError
import media.idn.referral.R
import media.idn.referral.framework.dispatcher.ReferralProgressDispatcher
import media.idn.referral.presentation.detail.dataviews.AccountBalanceDataView
import media.idn.referral.presentation.detail.dataviews.ClaimCodeDataView
import media.idn.referral.presentation.detail.dataviews.ContactDataView
import media.idn.referral.presentation.detail.dataviews.EmptyStateDataView
import media.idn.referral.presentation.detail.dataviews.FriendProgressItemDataView
import media.idn.referral.presentation.detail.dataviews.FriendsProgressDataView
import media.idn.referral.presentation.detail.dataviews.SocialShareDataView

/**
 * isEnabledSectionContact only decides whether the contact placeholder in slot 3 starts visible;
 * the slug both seeds the initial state and is sent with the LoadInitial intent from init.
 */
internal class ReferralProgressViewModel(
    private val dispatcher: ReferralProgressDispatcher,
    slug: String,
    private val isEnabledSectionContact: Boolean
) : MviViewModelLegacy<ReferralProgressIntent, ReferralProgressResult, ReferralProgressViewState, ReferralProgressEffect>(
    dispatcher,
    ReferralProgressViewState(referralSlug = slug)
) {

    companion object

    /**
     * Stays null until an Initial.Success or SocialShare.Success result stores a share data view.
     */
    val socialShare: SocialShareDataView?
        get() = viewState.value?.socialShare

    /**
     * Only the see-all action and claim-reward outcomes produce an effect; every other result maps
     * to null.
     */
    override fun mapResultToEffect(
        result: ReferralProgressResult
    ): ReferralProgressEffect? {
        return when (result) {
            ReferralProgressResult.SeeAllFriendsProgress -> ReferralProgressEffect.SeeAllFriendsProgress
            is ReferralProgressResult.ClaimReward.Success -> ReferralProgressEffect.FriendRewardClaimed(result.rewards)
            is ReferralProgressResult.ClaimReward.Error -> when (result.type) {
                // Error types other than NETWORK and SERVER fall through to a General error built
                // the same way as the 4xx case.
                ResultError.NETWORK -> ReferralProgressEffect.ShowError.Network
                ResultError.SERVER -> {
                    // A 4xx status such as 422 becomes a General error typed from systemMessage
                    // and carrying the server message, while 500 or 503 becomes the plain Server
                    // effect.
                    if (result.statusCode in 400..499) {
                        ReferralProgressEffect.ShowError.General(
                            type = ReferralProgressEffect.ShowError.General.Type.from(
                                result.systemMessage
                            ),
                            message = result.message
                        )
                    } else {
                        ReferralProgressEffect.ShowError.Server
                    }
                }

                else -> ReferralProgressEffect.ShowError.General(
                    type = ReferralProgressEffect.ShowError.General.Type.from(result.systemMessage),
                    message = result.message
                )
            }

            else -> null
        }
    }

    /**
     * Returns a copied state for each handled result and null for the rest, including
     * ClaimReward.Error and SeeAllFriendsProgress. Alongside the copy, branches overwrite
     * dataViews by index, so those slots must already exist.
     */
    override fun reduce(
        currentState: ReferralProgressViewState,
        result: ReferralProgressResult
    ): ReferralProgressViewState? {
        return when (result) {
            ReferralProgressResult.Idle -> currentState.copy(
                status = ReferralProgressStatus.Idle
            )

            is ReferralProgressResult.AccountBalance.Loading -> {
                val dataView = AccountBalanceDataView.loading()
                dataViews[0] = dataView
                currentState.copy(
                    status = ReferralProgressStatus.AccountBalance,
                    accountBalance = dataView
                )
            }

            is ReferralProgressResult.AccountBalance.Error -> {
                // A balance failure shows the empty balance view, and the status stays
                // AccountBalance.
                val dataView = AccountBalanceDataView.empty()
                dataViews[0] = dataView
                currentState.copy(
                    status = ReferralProgressStatus.AccountBalance,
                    accountBalance = dataView
                )
            }

            is ReferralProgressResult.AccountBalance.Success -> {
                dataViews[0] = result.dataView
                currentState.copy(
                    status = ReferralProgressStatus.AccountBalance,
                    accountBalance = result.dataView
                )
            }

            is ReferralProgressResult.Initial.Loading -> {
                // Initial loading resets both balance and friends progress to loading views; slots
                // 1 and 3 keep what they held.
                val accountBalance = AccountBalanceDataView.loading()
                dataViews[0] = accountBalance
                val friendsProgressDataView = FriendsProgressDataView.loading()
                dataViews[2] = friendsProgressDataView
                currentState.copy(
                    status = ReferralProgressStatus.InitialResult.Loading,
                    friendsProgress = friendsProgressDataView,
                    accountBalance = accountBalance
                )
            }

            is ReferralProgressResult.Initial.Success -> {
                reduceInitialSuccess(currentState, result)
            }

            is ReferralProgressResult.Initial.Error -> {
                reduceInitialError(currentState, result)
            }

            is ReferralProgressResult.SocialShare.Loading -> {
                // Social-share loading and error drive the friends-progress section; only
                // SocialShare.Success stores share data, and it writes no slot.
                val dataView = FriendsProgressDataView.loading()
                dataViews[2] = dataView
                currentState.copy(
                    status = ReferralProgressStatus.LoadFriendsProgress,
                    friendsProgress = dataView
                )
            }

            is ReferralProgressResult.SocialShare.Error -> {
                val dataView = FriendsProgressDataView.empty()
                dataViews[2] = dataView
                currentState.copy(
                    status = ReferralProgressStatus.LoadFriendsProgress,
                    friendsProgress = dataView
                )
            }

            is ReferralProgressResult.SocialShare.Success -> {
                currentState.copy(
                    status = ReferralProgressStatus.SocialShare,
                    socialShare = result.dataView
                )
            }

            is ReferralProgressResult.InviteContact.Loading -> {
                // Page 1 is the first load; any other page, null included, counts as pagination.
                val status = if (result.page.isFirstPage()) {
                    ReferralProgressStatus.PhoneContact.LoadingPhoneContact
                } else {
                    ReferralProgressStatus.PhoneContact.LoadingPaginationPhoneContact
                }
                currentState.copy(
                    status = status,
                )
            }

            is ReferralProgressResult.InviteContact.Success -> {
                val status = if (result.page.isFirstPage()) {
                    ReferralProgressStatus.PhoneContact.SuccessLoadPhoneContact
                } else {
                    ReferralProgressStatus.PhoneContact.SuccessPaginationLoadPhoneContact
                }
                val contacts = currentState.contacts
                // Appends this page's data to the contacts already in state, so page 1 followed by
                // page 2 holds both in order; slot 3 gets the whole accumulated list.
                val updatedContacts = contacts + result.dataView
                dataViews[3] = ContactDataView.InvitationList(
                    contacts = updatedContacts
                )
                currentState.copy(
                    status = status,
                    currentPageContact = result.page,
                    contacts = updatedContacts
                )
            }

            is ReferralProgressResult.FriendsProgress.Loading -> {
                val dataView = FriendsProgressDataView.loading()
                dataViews[2] = dataView
                currentState.copy(
                    status = ReferralProgressStatus.LoadFriendsProgress,
                    friendsProgress = dataView
                )
            }

            is ReferralProgressResult.FriendsProgress.Success -> {
                // withPlaceholders may return null; the slot then falls back to the empty view
                // while the state field receives null. Slot 3 becomes a visible, non-error
                // permission prompt.
                val dataView = dispatcher.withPlaceholders(result)
                dataViews[2] = dataView ?: FriendsProgressDataView.empty()
                dataViews[3] = ContactDataView.NoPermission(isVisible = true, isError = false)
                currentState.copy(
                    status = ReferralProgressStatus.LoadFriendsProgress,
                    friendsProgress = dataView
                )
            }

            is ReferralProgressResult.FriendsProgress.Error -> {
                val dataView = FriendsProgressDataView.empty()
                dataViews[2] = dataView
                currentState.copy(
                    status = ReferralProgressStatus.LoadFriendsProgress,
                    friendsProgress = dataView
                )
            }

            is ReferralProgressResult.ToggleClaimCode -> {
                dataViews[1] = result.data
                currentState.copy(
                    status = ReferralProgressStatus.ToggleClaimCode,
                    claimCode = result.data
                )
            }

            is ReferralProgressResult.ClaimReward.Success -> {
                reduceClaimReward(currentState, result)
            }

            else -> null
        }
    }

    /**
     * Marks the friend at result.position as claimed in a new list copy, e.g.
     * BigProgress(isClaimed = false) at position 1 becomes isClaimed = true. A null
     * friendsProgress, an out-of-range position or a non-BigProgress item throws inside try, and
     * the catch then sets only the status, leaving the list and slot 2 as they were.
     */
    private fun reduceClaimReward(
        currentState: ReferralProgressViewState,
        result: ReferralProgressResult.ClaimReward.Success
    ): ReferralProgressViewState {
        return try {
            val friendsProgress = currentState.friendsProgress!!
            val friends = friendsProgress.friends.toMutableList()
            val rewardFriend = friends[result.position] as FriendProgressItemDataView.BigProgress
            friends[result.position] = rewardFriend.copy(isClaimed = true)
            val updatedFriendsProgress = friendsProgress.copy(friends = friends.toList())
            dataViews[2] = updatedFriendsProgress
            currentState.copy(
                status = ReferralProgressStatus.FriendRewardClaimed,
                friendsProgress = updatedFriendsProgress
            )
        } catch (ex: Exception) {
            currentState.copy(status = ReferralProgressStatus.FriendRewardClaimed)
        }
    }

    /**
     * No account balance gives the empty balance view. Friends progress is empty when either the
     * share view or the friends view is null, so a result that has friends but no share still
     * shows the empty section.
     */
    private fun reduceInitialSuccess(
        currentState: ReferralProgressViewState,
        result: ReferralProgressResult.Initial.Success
    ): ReferralProgressViewState {
        val accountBalanceDataView = result.accountBalanceDataView ?: AccountBalanceDataView.empty()
        dataViews[0] = accountBalanceDataView
        val friendsProgressDataView = when {
            result.socialShareDataView == null -> {
                FriendsProgressDataView.empty()
            }

            result.friendsProgressDataView == null -> {
                FriendsProgressDataView.empty()
            }

            else -> {
                result.friendsProgressDataView
            }
        }
        dataViews[2] = friendsProgressDataView
        return currentState.copy(
            status = ReferralProgressStatus.InitialResult.Success,
            socialShare = result.socialShareDataView,
            claimCode = result.claimCodeDataView,
            friendsProgress = friendsProgressDataView,
            accountBalance = accountBalanceDataView
        )
    }

    /**
     * A SERVER error with status 400 gives an intercepter friends view, a disabled contact list
     * with no contacts and an empty-state illustration built from the result's title and message.
     * Any other error gives the empty friends view and a visible contact prompt flagged as an
     * error.
     */
    private fun reduceInitialError(
        currentState: ReferralProgressViewState,
        result: ReferralProgressResult.Initial.Error
    ): ReferralProgressViewState {
        val accountBalanceDataView = result.accountBalanceDataView ?: AccountBalanceDataView.empty()
        dataViews[0] = accountBalanceDataView
        val friendsProgressDataView = when {
            result.type == ResultError.SERVER && result.status == 400 -> {
                val dataView = FriendsProgressDataView(isIntercepter = true)
                dataViews[2] = dataView
                dataViews[3] = ContactDataView.InvitationList(isDisabled = true, contacts = emptyList())
                // add inserts rather than replaces, so index 4 needs at least four existing slots,
                // which initPlaceholders supplies; items already at 4 or beyond shift right.
                dataViews.add(
                    4,
                    EmptyStateDataView(
                        image = R.drawable.illustration_open_time,
                        title = result.title,
                        description = result.message
                    )
                )
                dataView
            }

            else -> {
                val dataView = FriendsProgressDataView.empty()
                dataViews[2] = dataView
                dataViews[3] = ContactDataView.NoPermission(
                    isVisible = true,
                    isError = true
                )
                dataView
            }
        }
        return currentState.copy(
            status = ReferralProgressStatus.InitialResult.Error,
            friendsProgress = friendsProgressDataView,
            accountBalance = accountBalanceDataView
        )
    }

    /**
     * 1 gives true, while 2 or null give false.
     */
    private fun Int?.isFirstPage(): Boolean {
        return this != null && this == 1
    }

    var currentPage = 1
    /**
     * Declared above init, so it already exists when init fills it; it starts empty and holds four
     * slots after initPlaceholders.
     */
    val dataViews = mutableListOf<Any>()
    /**
     * Kept apart from the state's contacts; here only addContacts writes to it, and no reducer
     * reads it.
     */
    val contacts = mutableListOf<Any>()

    /**
     * Fills slots 0–3 in order. Reducers assign into these slots by index and never create them.
     * The contact permission prompt is visible only when the contact section is enabled.
     */
    private fun initPlaceholders() {
        dataViews.add(0, AccountBalanceDataView.loading())
        dataViews.add(1, ClaimCodeDataView(isVisible = true))
        dataViews.add(
            2,
            FriendsProgressDataView(
                false,
                0,
                listOf(
                    FriendProgressItemDataView.BigInvitation
                )
            )
        )
        dataViews.add(
            3,
            ContactDataView.NoPermission(
                isVisible = isEnabledSectionContact,
                isError = false
            )
        )
    }

    fun addContacts(values: List<Any>) {
        this.contacts.addAll(values)
    }

    init {
        // Placeholders must come before the initial intent, because the reducers for its results
        // set slots 0, 2 and 3 by index, and set on an empty list throws
        // IndexOutOfBoundsException.
        initPlaceholders()
        processIntent(
            ReferralProgressIntent.LoadInitial(
                referralSlug = slug
            )
        )
    }
}
