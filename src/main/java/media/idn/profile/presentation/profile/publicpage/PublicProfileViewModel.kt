/*
 * Backs a public profile screen. It loads the profile at construction, then follow counts and
 * tier, turns user intents into state changes, analytics events and one-off effects, and finds the
 * profile by uuid or else by username. Loading fetches basic info first, because its uuid is
 * needed for the follow count and tier requests, and then writes one merged state. Follow and
 * unfollow first ask the account repository for the signed-in account, then call the follow
 * endpoint and adjust the loaded follower count locally. Tracking events read the uuid from the
 * current state, so intents handled before loading finishes report an empty uuid.
 */
package media.idn.profile.presentation.profile.publicpage

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.singleOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.idn.core.IDNCoroutineDispatcher
import media.idn.core.base.MviViewModel
import media.idn.core.eventTracker.TopGifterTracker
import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics
import media.idn.core.util.IDNShareHelper
import media.idn.domain.model.Result
import media.idn.domain.model.data
import media.idn.domain.model.account.follow.AccountFollowDetail
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.user.IStreamerTierRepository
import media.idn.domain.repository.user.IUserRepository
import media.idn.domain.repository.user.IUserTierRepository
import media.idn.profile.eventTracker.PublicProfileTracker
import media.idn.profile.presentation.profile.BioViewStatus

/**
 * When both profileUuid and username are given, fetchBasicInfo uses profileUuid and ignores
 * username. The state starts Idle with no bio mode chosen.
 */
class PublicProfileViewModel(
    private val profileUuid: String?,
    private val username: String?,
    private val accountRepository: IAccountRepository,
    private val streamerTierRepository: IStreamerTierRepository,
    private val userRepository: IUserRepository,
    private val userTierRepository: IUserTierRepository
) : MviViewModel<PublicProfileIntent, PublicProfileViewState, PublicProfileEffect>(
    PublicProfileViewState(
        status = PublicProfileViewState.Status.Idle,
        bioStatus = BioViewStatus.NONE
    )
) {

    /**
     * Set only from the first successful follow-count result while still null. The follow and
     * unfollow paths below change the state's isFollow flag but leave this field as it is.
     */
    var isFollowing: Boolean? = null
    /**
     * Holds the last tab position from ChangeTabPosition. It lives outside the view state, so
     * changing it triggers no state emission.
     */
    var selectedTab: Int = 0

    init {
        // Loading starts as soon as the ViewModel is built, so the screen gets data without
        // sending LoadProfileData itself.
        handleIntent(PublicProfileIntent.LoadProfileData)
    }

    override fun handleIntent(intent: PublicProfileIntent) {
        // The base class handles the intent first, and then this when block adds its own work.
        super.handleIntent(intent)
        when (intent) {
            is PublicProfileIntent.LoadProfileData -> {
                // Runs on the default dispatcher. The repository calls inside loadProfile move to
                // the io dispatcher through flowOn.
                viewModelScope.launch(IDNCoroutineDispatcher.defaultDispatcher) {
                    loadProfile()
                }
            }

            is PublicProfileIntent.FollowAccount -> {
                viewModelScope.launch(IDNCoroutineDispatcher.ioDispatcher) {
                    follow()
                }
            }

            is PublicProfileIntent.UnfollowAccount -> {
                viewModelScope.launch(IDNCoroutineDispatcher.ioDispatcher) {
                    unfollow()
                }
            }

            is PublicProfileIntent.OpenShareProfile -> {
                viewModelScope.launch(IDNCoroutineDispatcher.defaultDispatcher) {
                    sendEffect(PublicProfileEffect.OpenShareBottomSheet)
                }
            }

            is PublicProfileIntent.ClickLogin -> {
                // Tracked with an empty uuid if the profile has not loaded yet.
                IDNFirebaseAnalytics.trackEvent(PublicProfileTracker.ClickLogin(accountUuid))
            }

            is PublicProfileIntent.ShareProfile -> {
                viewModelScope.launch(IDNCoroutineDispatcher.defaultDispatcher) {
                    shareProfile(intent.channel)
                }
            }

            is PublicProfileIntent.ChangeTabPosition -> {
                viewModelScope.launch(IDNCoroutineDispatcher.defaultDispatcher) {
                    selectedTab = intent.position
                    // Tabs are matched by title, not by position, so only the top gifter tab's
                    // title sends its tracking event.
                    if (intent.title == PublicProfileTab.TOP_GIFTER.title) {
                        IDNFirebaseAnalytics.trackEvent(
                            TopGifterTracker.ClickAudienceTopGifter(accountUuid)
                        )
                    }
                }
            }

            is PublicProfileIntent.TruncateBio -> {
                viewModelScope.launch(IDNCoroutineDispatcher.defaultDispatcher) {
                    setState { copy(bioStatus = BioViewStatus.TRUNCATED) }
                }
            }

            is PublicProfileIntent.ExpandBio -> {
                viewModelScope.launch(IDNCoroutineDispatcher.defaultDispatcher) {
                    setState { copy(bioStatus = BioViewStatus.EXPANDED) }
                }
            }

            is PublicProfileIntent.ClickFollowCount -> {
                // The follow page opens only when both basic info and follow counts have loaded.
                // Otherwise the click does nothing. A missing uuid or name is passed on as an
                // empty string.
                val basicInfo = currentState.basicInfo?.data
                val followCount = currentState.followCount?.data

                if (basicInfo != null && followCount != null) {
                    sendEffect(
                        PublicProfileEffect.OpenFollowPage(
                            accountFollowDetail = AccountFollowDetail(
                                uuid = basicInfo.uuid.orEmpty(),
                                name = basicInfo.name ?: "",
                                followerCount = followCount.followers,
                                followingCount = followCount.following,
                            ),
                            followListPage = intent.page
                        )
                    )
                }
            }

            is PublicProfileIntent.ClickUserBadge -> {
                // The badge only opens the progress page when no streamer tier is shown
                val streamerLevel = currentState.profileTier?.data?.streamerLevel

                if (streamerLevel == null) {
                    // A badge click also needs a loaded user level, so no progress event or effect
                    // is sent when the tier failed to load or its detail had no data.
                    val userLevel = currentState.profileTier?.data?.level
                    if (userLevel != null) {
                        IDNFirebaseAnalytics.trackEvent(PublicProfileTracker.ClickProgress(accountUuid))
                        sendEffect(PublicProfileEffect.UserBadgeClicked(userLevel))
                    }
                }
            }
        }
    }

    private suspend fun loadProfile() {
        coroutineScope {
            // The status is reset to Idle before fetching. The old basicInfo, followCount and
            // profileTier stay visible until the merged state replaces them.
            setState { copy(status = PublicProfileViewState.Status.Idle) }
            val basicInfo =
                fetchBasicInfo().flowOn(IDNCoroutineDispatcher.ioDispatcher).single()
            // When basic info fails, follow count and tier are marked Error without being
            // requested, because there is no uuid to request them with.
            val updatedViewState = if (basicInfo.status != BasicInfoViewState.Status.Success) {
                currentState.copy(
                    status = PublicProfileViewState.Status.Idle,
                    basicInfo = basicInfo,
                    followCount = FollowCountViewState(FollowCountViewState.Status.Error),
                    profileTier = ProfileTierViewState(ProfileTierViewState.Status.Error),
                )
            } else {
                // A successful result without a uuid ends the load here, with no state update and
                // no view tracking.
                val userUuid = basicInfo.data?.uuid ?: return@coroutineScope
                // Each async result is awaited right after it starts, so the follow count finishes
                // before the tier request begins.
                val followCent = async {
                    fetchFollowCount(userUuid).flowOn(IDNCoroutineDispatcher.ioDispatcher).single()
                }
                val followCount = followCent.await()
                val userTier = async {
                    fetchUserTier(userUuid).flowOn(IDNCoroutineDispatcher.ioDispatcher).single()
                }
                val profileTier = userTier.await()
                currentState.copy(
                    status = PublicProfileViewState.Status.Idle,
                    basicInfo = basicInfo,
                    followCount = followCount,
                    profileTier = profileTier
                )
            }
            // The screen receives one combined update instead of three partial ones.
            setState { updatedViewState }
            // View tracking runs only after the state it reads has been written.
            withContext(IDNCoroutineDispatcher.defaultDispatcher) {
                sendOpenProfileTracker(updatedViewState)
            }
        }
    }

    private fun fetchBasicInfo(): Flow<BasicInfoViewState> = flow {
        // The uuid path wins. The username lookup runs only when there is no uuid, and with
        // neither one the load ends in the Error branch.
        val result = if (profileUuid != null) {
            accountRepository.getProfile(profileUuid).single()
        } else {
            if (username != null) {
                accountRepository.getAccountByUsername(username).single()
            } else {
                Result.Error(errorMessage = "username is null.")
            }
        }
        val basicInfoViewState = when (result) {
            is Result.Error -> {
                BasicInfoViewState(BasicInfoViewState.Status.Error)
            }

            is Result.Success -> {
                val value = result.data
                val data = value.uuid
                // When the response lacks a uuid, the uuid passed to the constructor stands in for
                // it. On the username path that fallback is null.
                val uuid = data ?: profileUuid

                // The intermediate copy only turns a null gender into an empty string. The rest of
                // the fields are copied as they are.
                val lData = BasicInfoDataView(
                    uuid = value.uuid,
                    description = value.description,
                    avatar = value.avatar,
                    name = value.name,
                    username = value.username,
                    gender = value.gender ?: ""
                )

                BasicInfoViewState(
                    status = BasicInfoViewState.Status.Success,
                    data = BasicInfoDataView(
                        uuid = uuid,
                        description = lData.description,
                        avatar = lData.avatar,
                        name = lData.name,
                        username = lData.username,
                        gender = lData.gender,
                    )
                )
            }
        }
        emit(basicInfoViewState)
    }

    private fun fetchFollowCount(userUuid: String): Flow<FollowCountViewState> = flow {
        // Each repository result is mapped and re-emitted. loadProfile applies single() to this
        // flow, so the repository must emit exactly once.
        userRepository.getFollowCount(userUuid).collect { result ->
            val followCountViewState = when (result) {
                is Result.Error -> {
                    FollowCountViewState(FollowCountViewState.Status.Error, null)
                }

                is Result.Success -> {
                    // Null counts become 0 and a null follow flag becomes false, so the follow
                    // page and the ±1 updates always get plain numbers.
                    val value = result.data
                    val followCount = FollowCountViewState(
                        status = FollowCountViewState.Status.Success,
                        data = FollowCountDataView(
                            following = value.following ?: 0,
                            followers = value.followers ?: 0,
                            isFollow = value.isFollow ?: false
                        )
                    )

                    // Only the first successful response seeds isFollowing. Later reloads leave it
                    // unchanged.
                    if (isFollowing == null) {
                        isFollowing = followCount.data?.isFollow
                    }

                    followCount
                }
            }
            emit(followCountViewState)
        }
    }

    private fun fetchUserTier(userUuid: String): Flow<ProfileTierViewState> = flow {
        userTierRepository.getTierProgress(userUuid).collect { result ->
            val profileTierViewState = when (result) {
                is Result.Error -> {
                    ProfileTierViewState(ProfileTierViewState.Status.Error, null)
                }

                is Result.Success -> {
                    val value = result.data
                    // The progress only gives levels, so each level is resolved into its tier
                    // detail. If the user tier detail has no data, the state is Success with null
                    // data, and the badge and ClickUserBadge both fall silent.
                    val userTier = userTierRepository.getTierDetail(value.user.level).single().data
                    // A streamer tier detail is requested only when the progress includes a
                    // streamer part. Otherwise streamerTier stays null.
                    val streamerTier = value.streamer?.let {
                        streamerTierRepository.getTierDetail(it.level).single().data
                    }
                    ProfileTierViewState(
                        status = ProfileTierViewState.Status.Success,
                        data = userTier?.let {
                            ProfileTierDataView(
                                level = it.level,
                                streamerLevel = streamerTier?.level,
                                avatarFrame = it.avatarFrame,
                                badge = when (streamerTier != null) {
                                    true -> ProfileTierDataView.Badge(
                                        name = streamerTier.name,
                                        icon = streamerTier.icon,
                                        background = streamerTier.color.badgeColor,
                                        stroke = streamerTier.color.badgeStrokeColor,
                                    )

                                    false -> ProfileTierDataView.Badge(
                                        name = it.name,
                                        icon = it.icon,
                                        background = it.colors.badge,
                                        stroke = it.colors.badgeStroke,
                                    )
                                }
                            )
                        }
                    )
                }
            }
            emit(profileTierViewState)
        }
    }

    private suspend fun follow() {
        // The click is tracked before the account check, so it is counted even when the login
        // sheet opens instead.
        IDNFirebaseAnalytics.trackEvent(PublicProfileTracker.ClickFollow(accountUuid))

        // If fetching the account gives an Error, the login bottom sheet opens and no follow
        // request is sent.
        when (accountRepository.getAccount()) {
            is Result.Error -> sendEffect(PublicProfileEffect.OpenLoginBottomSheet)
            is Result.Success -> {
                withContext(IDNCoroutineDispatcher.defaultDispatcher) {
                    fetchFollow()
                }
            }
        }
    }

    private suspend fun unfollow() {
        // The unfollow event is tracked before the account check and only when profile and counts
        // are both loaded.
        withContext(IDNCoroutineDispatcher.defaultDispatcher) {
            val basicData = currentState.basicInfo?.data
            val followCountData = currentState.followCount?.data

            if (basicData != null && followCountData != null) {
                IDNFirebaseAnalytics.trackEvent(
                    PublicProfileTracker.Unfollow(
                        profileDataView = basicData,
                        followCountDataView = followCountData,
                        uuid = accountUuid
                    )
                )
            }
        }
        val result = accountRepository.getAccount()
        when (result) {
            is Result.Error -> {
                sendEffect(PublicProfileEffect.OpenLoginBottomSheet)
            }

            is Result.Success -> {
                withContext(IDNCoroutineDispatcher.defaultDispatcher) {
                    fetchUnfollow()
                }
            }
        }
    }

    private suspend fun fetchFollow() {
        val result = withContext(IDNCoroutineDispatcher.ioDispatcher) {
            accountRepository.follow(accountUuid).singleOrNull()
        }
        // Only an explicit Error stops the update. singleOrNull gives null for a flow with no
        // emission or with several, and that null passes this check.
        if (result is Result.Error) return

        // Without loaded counts, neither the state nor the FollowUser event is updated.
        val followState = currentState.followCount?.data ?: return
        // When the follow request does not fail, the loaded count is adjusted locally, so 10
        // followers become 11.
        val followers = followState.followers + 1
        // The copy only happens when followCount is non-null, so a missing follow section stays
        // missing.
        setState {
            copy(
                followCount = followCount?.copy(
                    data = followState.copy(followers = followers, isFollow = true)
                )
            )
        }

        // FollowUser is tracked only after the request did not fail and the counts were updated.
        IDNFirebaseAnalytics.trackEvent(PublicProfileTracker.FollowUser(accountUuid))
    }

    private suspend fun fetchUnfollow() {
        val result = withContext(IDNCoroutineDispatcher.ioDispatcher) {
            accountRepository.unfollow(accountUuid).singleOrNull()
        }
        // As in fetchFollow, a null result from singleOrNull is not an Error, so the local update
        // goes ahead.
        if (result is Result.Error) return

        val followState = currentState.followCount?.data ?: return
        // The loaded count is lowered by one, so 11 followers become 10, and the follow flag is
        // cleared.
        val followers = followState.followers - 1
        setState {
            copy(
                followCount = followCount?.copy(
                    data = followState.copy(followers = followers, isFollow = false)
                )
            )
        }
    }

    private suspend fun shareProfile(shareChannel: IDNShareHelper.Channel) {
        // Only the share event is tracked here, and sharing itself happens elsewhere. The event is
        // skipped without notice when the profile or counts have not loaded.
        val basicInfo = currentState.basicInfo?.data ?: return
        val followCount = currentState.followCount?.data ?: return
        IDNFirebaseAnalytics.trackEvent(
            PublicProfileTracker.ShareProfile(
                profileDataView = basicInfo,
                followCountDataView = followCount,
                uuid = accountUuid,
                channel = shareChannel.value
            )
        )
    }

    private suspend fun sendOpenProfileTracker(viewState: PublicProfileViewState) {
        val followState = viewState.followCount
        val basicDataState = viewState.basicInfo
        val data = followState?.data
        // Once isLoading is true, later calls return here, so the view event is sent at most once
        // while the flag stays set.
        if (viewState.isLoading) return
        // A failed basic info or follow count clears isLoading and sends no view event.
        if (basicDataState?.status == BasicInfoViewState.Status.Error ||
            followState?.status == FollowCountViewState.Status.Error
        ) {
            setState { copy(isLoading = false) }
            return
        }

        // Both the follow data and the basic data must be present before the event is built.
        data ?: return
        val basicData = basicDataState?.data ?: return

        val openProfileTracker = PublicProfileTracker.ViewProfile(
            profileDataView = basicData,
            followCountDataView = data,
            uuid = accountUuid
        )

        // The flag is set before tracking, so a later load that reaches this method sends no
        // second view event.
        setState { copy(isLoading = true) }
        IDNFirebaseAnalytics.trackEvent(openProfileTracker)
    }

    /**
     * Uuid of the shown account, or an empty [String] when [BasicInfoViewState] holds no data.
     */
    private val accountUuid: String
        get() {
            // This is read from the current state on every access, so its value changes once
            // loading writes basic info.
            val basicInfo = currentState.basicInfo
            return basicInfo?.data?.uuid ?: ""
        }
}
