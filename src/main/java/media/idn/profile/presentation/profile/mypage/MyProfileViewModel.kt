/*
 * Loads the signed-in user's profile tab in five parts, each with its own slice of
 * MyProfileViewState and its own status, so one failing part leaves the others showing.
 * GetAllProfileData, sent on creation, and RefreshProfileData run the profile, balance, tier and
 * subscription loads one after another in a single coroutine on the IO dispatcher. Follow counts
 * load only after a successful profile, because they need its uuid. The remaining intents turn
 * loaded state into effects for the fragment or move the bio between NONE, TRUNCATED and EXPANDED.
 */
package media.idn.profile.presentation.profile.mypage

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch
import media.idn.core.IDNCoroutineDispatcher
import media.idn.core.base.MviViewModel
import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.Result
import media.idn.domain.model.account.Account
import media.idn.domain.model.account.getBalance
import media.idn.domain.model.account.follow.AccountFollowDetail
import media.idn.domain.model.data
import media.idn.domain.model.subscription.Subscription
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.subscription.ISubscriptionRepository
import media.idn.domain.repository.user.IStreamerTierRepository
import media.idn.domain.repository.user.IUserRepository
import media.idn.domain.repository.user.IUserTierRepository
import media.idn.profile.presentation.profile.BioViewStatus

/**
 * The signed-in user's profile tab: profile, gold and points balance, follow counts, tier
 * progress and subscription, each loaded and failing on its own.
 */
class MyProfileViewModel(
    private val accountRepository: IAccountRepository,
    private val userRepository: IUserRepository,
    private val userTierRepository: IUserTierRepository,
    private val streamerTierRepository: IStreamerTierRepository,
    private val subscriptionRepository: ISubscriptionRepository,
) : MviViewModel<MyProfileIntent, MyProfileViewState, MyProfileEffect>(
    MyProfileViewState(truncatedBioViewState = BioViewStatus.NONE)
) {

    /** Events already tracked on this screen, by name, so each is tracked once. */
    val trackedEvents: MutableMap<String, Boolean> = mutableMapOf()

    init {
        // Everything loads as soon as the model is built.
        handleIntent(MyProfileIntent.GetAllProfileData)
    }

    override fun handleIntent(intent: MyProfileIntent) {
        super.handleIntent(intent)
        when (intent) {
            MyProfileIntent.ClickWriterMenu -> sendEffect(MyProfileEffect.WriterGuidelineOpened)
            // Reloads only the profile, followed by its follow counts.
            MyProfileIntent.GetMyProfileData -> launch { loadProfile() }
            // The loads run in order in one coroutine: balance waits for the profile and follow
            // counts, tier for balance, and subscription for tier.
            MyProfileIntent.GetAllProfileData, MyProfileIntent.RefreshProfileData -> launch {
                loadProfile()
                loadBalance()
                loadTier()
                loadSubscription()
            }

            MyProfileIntent.GetMyBalance -> launch { loadBalance() }
            is MyProfileIntent.ShareMyProfile -> sendEffect(MyProfileEffect.ShareProfileOpened(intent.data))
            is MyProfileIntent.OpenFollowData -> {
                // A follow list opens only once both profile and counts have loaded; otherwise the
                // intent is ignored.
                val profile = currentState.profileViewState?.data ?: return
                val count = currentState.followCountViewState?.data ?: return
                sendEffect(
                    MyProfileEffect.FollowOpened(
                        AccountFollowDetail(
                            uuid = profile.uuid ?: profile.username,
                            name = profile.name,
                            followerCount = count.followers,
                            followingCount = count.following,
                        ),
                        intent.pageType
                    )
                )
            }

            MyProfileIntent.ClickUserBadge -> {
                // Without a loaded current tier, the tap does nothing.
                val level = currentState.myTierViewState?.user?.current?.level ?: return
                sendEffect(MyProfileEffect.UserBadgeClicked(level))
            }

            // Set by render after it first truncates the bio.
            MyProfileIntent.TruncateBio -> setState { copy(truncatedBioViewState = BioViewStatus.TRUNCATED) }
            MyProfileIntent.ExpandBio -> setState { copy(truncatedBioViewState = BioViewStatus.EXPANDED) }
            // Back to NONE, so the next render truncates the bio again.
            MyProfileIntent.ResetTruncatedBioStatus -> setState { copy(truncatedBioViewState = BioViewStatus.NONE) }
        }
    }

    private fun launch(block: suspend () -> Unit) {
        // Each call starts its own coroutine, and nothing cancels an earlier one, so two refreshes
        // can overlap.
        viewModelScope.launch(IDNCoroutineDispatcher.ioDispatcher) { block() }
    }

    private suspend fun loadProfile() {
        setState {
            // Loading keeps the previous profile, so a refresh does not blank the screen.
            copy(profileViewState = MyProfileViewState.ProfileViewState(MyProfileStateStatus.Loading, profileViewState?.data))
        }
        when (val result = accountRepository.getMyProfile()) {
            is Result.Error -> setState {
                // An error keeps the last profile too; the fragment shows its error view only when
                // there is none.
                copy(profileViewState = MyProfileViewState.ProfileViewState(MyProfileStateStatus.Error, profileViewState?.data))
            }

            is Result.Success -> {
                val account = result.data
                setState {
                    copy(
                        profileViewState = MyProfileViewState.ProfileViewState(
                            stateStatus = MyProfileStateStatus.Success,
                            data = account.toDataView(),
                            hasStreamerPermission = account.permissions.contains(Account.PERMISSION_LIVE_CREATE),
                        )
                    )
                }
                // Counts are fetched only after a successful profile, by uuid or, lacking one,
                // username.
                loadFollowCount(account.uuid ?: account.username)
            }
        }
    }

    private suspend fun loadFollowCount(uuid: String) {
        setState {
            copy(followCountViewState = MyProfileViewState.FollowCountViewState(MyFollowCountStateStatus.Loading, followCountViewState?.data))
        }
        // On error the counts are dropped rather than kept, unlike balance. Null counts from the
        // server become 0.
        val state = when (val result = userRepository.getFollowCount(uuid).single()) {
            is Result.Error -> MyProfileViewState.FollowCountViewState(MyFollowCountStateStatus.Error)
            is Result.Success -> MyProfileViewState.FollowCountViewState(
                MyFollowCountStateStatus.Success,
                MyProfileDataView.FollowCount(
                    followers = result.data.followers ?: 0,
                    following = result.data.following ?: 0,
                )
            )
        }
        setState { copy(followCountViewState = state) }
    }

    private suspend fun loadBalance() {
        setState {
            copy(balanceViewState = MyProfileViewState.BalanceViewState(MyBalanceStateStatus.Loading, balanceViewState?.data))
        }
        // On error the last known balance is kept, read from the state at that moment.
        val state = when (val result = accountRepository.getBalances(true).single()) {
            is Result.Error -> MyProfileViewState.BalanceViewState(MyBalanceStateStatus.Error, currentState.balanceViewState?.data)
            is Result.Success -> MyProfileViewState.BalanceViewState(
                MyBalanceStateStatus.Success,
                MyProfileDataView.Balance(
                    gold = result.data.getBalance(IDNCurrency.GOLD),
                    points = result.data.getBalance(IDNCurrency.POINTS),
                )
            )
        }
        setState { copy(balanceViewState = state) }
    }

    private suspend fun loadTier() {
        // Loading drops any previous tier, so the fragment shows the skeleton in place of the card
        // contents during a refresh.
        setState { copy(myTierViewState = MyProfileViewState.MyTierViewState(MyTierStateStatus.Loading)) }
        val progress = userTierRepository.getMyTierProgress(true).single().data
        // The current tier's details are asked for only once progress has arrived, by the level it
        // reports.
        val current = progress?.let { userTierRepository.getTierDetail(it.user.current.level).single().data }
        // Only a missing progress or current tier detail sets Error.
        if (progress == null || current == null) {
            setState { copy(myTierViewState = MyProfileViewState.MyTierViewState(MyTierStateStatus.Error)) }
            return
        }
        // Missing next or streamer details are not errors: no next tier shows the top-tier text,
        // and no streamer tier falls back to the user badge.
        val next = progress.user.next?.let { userTierRepository.getTierDetail(it.level).single().data }
        val streamer = progress.streamer?.let { streamerTierRepository.getTierDetail(it.current.level).single().data }
        val user = MyTierDataView.User(
            current = MyTierDataView.User.Current(
                level = current.level,
                name = current.name,
                color = current.colors.background,
                avatarFrame = current.avatarFrame,
                icon = current.icon,
                badgeColor = listOf(current.colors.badge),
                strokeColor = current.colors.badgeStroke,
            ),
            nextTier = next?.let { MyTierDataView.User.Next(it.level, it.name, it.colors.background) },
            myProgressTier = MyTierDataView.User.MyProgressTier(
                lastTargetGain = progress.user.current.lastTargetGain,
                currentExp = progress.user.current.currentExp,
                targetGain = progress.user.current.targetGain,
            ),
        )
        // A streamer shows the streamer badge; anyone else the user tier badge.
        val badge = if (streamer != null) {
            MyTierDataView.Badge(streamer.name, streamer.icon, listOf(streamer.color.badgeColor), streamer.color.badgeStrokeColor)
        } else {
            MyTierDataView.Badge(current.name, current.icon, listOf(current.colors.badge), current.colors.badgeStroke)
        }
        setState {
            copy(
                myTierViewState = MyProfileViewState.MyTierViewState(
                    stateStatus = MyTierStateStatus.Success,
                    user = user,
                    streamer = streamer?.let { MyTierDataView.Streamer(it.level) },
                    badge = badge,
                )
            )
        }
    }

    private suspend fun loadSubscription() {
        setState { copy(subscriptionViewState = MyProfileViewState.SubscriptionViewState(SubscriptionStateStatus.Loading)) }
        // There is no error status here: a missing status still ends Idle with null data, which
        // the fragment shows as the invitation to subscribe.
        val status = subscriptionRepository.getSubscriptionStatus().single().data
        setState {
            copy(
                subscriptionViewState = MyProfileViewState.SubscriptionViewState(
                    stateStatus = SubscriptionStateStatus.Idle,
                    data = status?.let {
                        MySubscriptionStatusDataView(
                            activeSubscription = it.activeSubscription?.toStatus(),
                            availableSubscription = it.availableSubscription?.toStatus(),
                        )
                    }
                )
            )
        }
    }

    /**
     * isActive is true only when isSubscribed is exactly true; null counts as not subscribed.
     */
    private fun Subscription.toStatus() = MySubscriptionStatusDataView.MySubscriptionStatus(
        title = subscriptionPackage.name,
        period = subscriptionPackage.period.name,
        portal = portal?.let { MySubscriptionStatusDataView.MySubscriptionStatusPortal(it.name, it.type) },
        expiredDate = endAt,
        isActive = isSubscribed == true,
    )

    private fun Account.toDataView() = MyProfileDataView(
        description = description,
        isVerified = isVerified,
        avatar = avatar,
        name = name,
        username = username,
        userStatus = userStatus,
        uuid = uuid,
        joinDate = registrationDate,
        city = city?.let { MyProfileDataView.City(it.name, it.slug) },
        dateOfBirth = birthDate,
        gender = gender,
        isPointHidden = isPointsHidden,
    )
}
