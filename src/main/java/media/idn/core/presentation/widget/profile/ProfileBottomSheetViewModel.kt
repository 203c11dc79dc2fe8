/*
 * Drives a profile bottom sheet for one account, turning intents into view state and one-off
 * effects through the MviViewModel base. Construction immediately dispatches LoadProfile.
 * LoadProfile fetches basic info, follow counts and tier progress in turn, then replaces the whole
 * state at once. FollowAccount and ClickUserBadge later read that loaded data through
 * currentState. OpenProfile and ClickMuteUser only emit effects and touch no state.
 */
package media.idn.core.presentation.widget.profile

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.singleOrNull
import kotlinx.coroutines.launch
import media.idn.core.IDNCoroutineDispatcher
import media.idn.core.base.MviViewModel
import media.idn.core.framework.wrapper.AccountWrapper
import media.idn.domain.interactor.account.isLoggedIn
import media.idn.domain.model.Result
import media.idn.domain.model.data
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.user.IStreamerTierRepository
import media.idn.domain.repository.user.IUserRepository
import media.idn.domain.repository.user.IUserTierRepository

/**
 * The uuid names the profile being shown. The profile, follow count, tier progress and follow
 * requests all use it, and isCurrentUser compares it with the signed-in account.
 */
internal class ProfileBottomSheetViewModel(
    private val uuid: String,
    private val accountRepository: IAccountRepository,
    private val streamerTierRepository: IStreamerTierRepository,
    private val userRepository: IUserRepository,
    private val userTierRepository: IUserTierRepository,
) : MviViewModel<ProfileBottomSheetIntent, ProfileBottomSheetViewState, ProfileBottomSheetEffect>(
    ProfileBottomSheetViewState(
        stateStatus = ProfileBottomSheetViewState.Status.Idle,
    ),
) {

    init {
        // Loading is requested at construction, so the sheet never has to send LoadProfile itself.
        handleIntent(ProfileBottomSheetIntent.LoadProfile)
    }

    val isCurrentUser: Boolean
        get() {
            val currentAccount = AccountWrapper.getAccount()
            // With no signed-in account the left side is null, which never equals the non-null
            // uuid, so the result is false.
            return currentAccount?.uuid == uuid
        }

    override fun handleIntent(intent: ProfileBottomSheetIntent) {
        when (intent) {
            is ProfileBottomSheetIntent.ClickMuteUser -> {
                // Unlike most branches this needs no coroutine: the effect is sent directly from
                // the calling thread.
                sendEffect(effect = ProfileBottomSheetEffect.OnClickMuteUser)
            }
            is ProfileBottomSheetIntent.LoadProfile -> viewModelScope.launch(context = IDNCoroutineDispatcher.defaultDispatcher) {
                // Loading stays in place until the single setState at the end swaps in Idle
                // together with all three results.
                setState { copy(stateStatus = ProfileBottomSheetViewState.Status.Loading) }

                // Each async block is awaited right away, so basic info, follow count and tier
                // progress are fetched one after another, not in parallel. single() needs the
                // wrapped flow to emit exactly one value and throws otherwise, so the repository
                // flow collected inside must produce exactly one result.
                val basicInfo = async {
                    flow {
                        // Because of the flowOn below, collecting the repository flow and mapping
                        // its result run on the io dispatcher. The mapped state is then returned
                        // to the default dispatcher coroutine.
                        accountRepository.getProfile(
                            uuid,
                        ).collect { basicInfo ->
                            val newState = when (basicInfo) {
                                is Result.Success -> {
                                    val newProfile = basicInfo.data.let { basicInfo ->
                                        ProfileBottomSheetDataView(
                                            username = basicInfo.username,
                                            name = basicInfo.name,
                                            avatar = basicInfo.avatar,
                                        )
                                    }
                                    BasicInfoViewState(
                                        status = BasicInfoViewState.Status.Success,
                                        dataView = newProfile,
                                    )
                                }
                                is Result.Error -> {
                                    // A failed profile load gives an Error status with a null
                                    // dataView rather than aborting the whole load, so the other
                                    // two sections can still show.
                                    BasicInfoViewState(
                                        status = BasicInfoViewState.Status.Error,
                                        dataView = null,
                                    )
                                }
                            }
                            emit(value = newState)
                        }
                    }.flowOn(
                        context = IDNCoroutineDispatcher.ioDispatcher,
                    ).single()
                }.await()

                val followCount = async {
                    flow {
                        userRepository.getFollowCount(
                            userUuid = uuid,
                        ).collect { followCount ->
                            val newState = when (followCount) {
                                is Result.Success -> {
                                    // Missing counts from the server fall back to zero followers,
                                    // zero followings and not followed. A success therefore always
                                    // yields a complete data view.
                                    val newProfile = followCount.data.let { followCount ->
                                        FollowCountBottomSheetDataView(
                                            followers = followCount.followers ?: 0,
                                            followings = followCount.following ?: 0,
                                            isFollow = followCount.isFollow ?: false,
                                        )
                                    }
                                    FollowCountViewState(
                                        status = FollowCountViewState.Status.Success,
                                        dataView = newProfile,
                                    )
                                }
                                is Result.Error -> {
                                    // As with basic info, an error leaves only this section empty,
                                    // with a null dataView.
                                    FollowCountViewState(
                                        status = FollowCountViewState.Status.Error,
                                        dataView = null,
                                    )
                                }
                            }
                            emit(value = newState)
                        }
                    }.flowOn(
                        context = IDNCoroutineDispatcher.ioDispatcher,
                    ).single()
                }.await()

                // Tier progress is the only section that makes further requests. The tier details
                // for the returned levels are fetched inside collect, still on the io dispatcher.
                val profileTier = async {
                    flow {
                        userTierRepository.getTierProgress(
                            uuid,
                        ).collect { profile ->
                            val newState = when (profile) {
                                is Result.Success -> {
                                    // The user tier detail is looked up by the level from tier
                                    // progress. Its single() follows the same exactly-one-emission
                                    // rule as the outer flows.
                                    val userTier = userTierRepository.getTierDetail(
                                        profile.data.user.level,
                                    ).single().data
                                    // A streamer tier is only requested when tier progress carries
                                    // streamer data; otherwise streamerTier stays null.
                                    val streamerTier = profile.data.streamer?.let { streamer ->
                                        streamerTierRepository.getTierDetail(
                                            streamer.level,
                                        ).single().data
                                    }
                                    // No data view at all when the user tier could not be loaded
                                    userTier?.let { tier ->
                                        ProfileTierBottomSheetDataView(
                                            userTierLevel = tier.level,
                                            streamerTierLevel = streamerTier?.level,
                                            avatarFrame = tier.avatarFrame,
                                            profileFrame = tier.profileFrame,
                                            badge = if (streamerTier != null) {
                                                // When a streamer tier is present it supplies the
                                                // badge, while userTierLevel and both frames still
                                                // come from the user tier.
                                                ProfileTierBottomSheetDataView.Badge(
                                                    name = streamerTier.name,
                                                    icon = streamerTier.icon,
                                                    bgColors = listOf(streamerTier.color.badgeColor),
                                                    strokeColor = streamerTier.color.badgeStrokeColor,
                                                )
                                            } else {
                                                // Without a streamer tier the badge uses the user
                                                // tier's name, icon and colours. bgColors is a
                                                // one-element list in both branches.
                                                ProfileTierBottomSheetDataView.Badge(
                                                    name = tier.name,
                                                    icon = tier.icon,
                                                    bgColors = listOf(tier.colors.badge),
                                                    strokeColor = tier.colors.badgeStroke,
                                                )
                                            },
                                        )
                                    }.let { newProfile ->
                                        ProfileTierViewState(
                                            status = ProfileTierViewState.Status.Success,
                                            dataView = newProfile,
                                        )
                                    }
                                }
                                is Result.Error -> {
                                    // An error in tier progress skips both tier detail requests
                                    // entirely.
                                    ProfileTierViewState(
                                        status = ProfileTierViewState.Status.Error,
                                        dataView = null,
                                    )
                                }
                            }

                            emit(value = newState)
                        }
                    }.flowOn(
                        context = IDNCoroutineDispatcher.ioDispatcher,
                    ).single()
                }.await()

                // The state is rebuilt rather than copied. Any field not listed here takes its
                // constructor default, and a LoginRequired status set in the meantime is replaced
                // by Idle.
                setState {
                    ProfileBottomSheetViewState(
                        stateStatus = ProfileBottomSheetViewState.Status.Idle,
                        basicInfoViewState = basicInfo,
                        followCountViewState = followCount,
                        profileTierViewState = profileTier,
                    )
                }
            }
            is ProfileBottomSheetIntent.OpenProfile -> viewModelScope.launch(context = IDNCoroutineDispatcher.defaultDispatcher) {
                // The choice is made when the intent is handled, by comparing uuid with whichever
                // account is signed in at that moment.
                when {
                    isCurrentUser -> sendEffect(effect = ProfileBottomSheetEffect.OpenMyProfile)
                    else -> sendEffect(effect = ProfileBottomSheetEffect.OpenPublicProfile)
                }
            }
            is ProfileBottomSheetIntent.FollowAccount -> viewModelScope.launch(context = IDNCoroutineDispatcher.defaultDispatcher) {
                // A logged-out user gets LoginRequired, and no follow request is sent.
                if (!AccountWrapper.getAccount.isLoggedIn()) {
                    setState { copy(stateStatus = ProfileBottomSheetViewState.Status.LoginRequired) }
                    return@launch
                }

                // singleOrNull returns null when the flow emits nothing or more than one value, so
                // this line never throws over the count. Only a successful follow goes on to the
                // local update below.
                if (accountRepository.follow(
                    uuid,
                ).singleOrNull() !is Result.Success) return@launch

                // Without loaded follow counts there is nothing to update locally. A successful
                // follow then ends here with no state change and no effect, e.g. when the follow
                // count load had failed.
                val currentFollow = currentState.followCountViewState?.dataView ?: return@launch
                // The follower count is raised by one locally, e.g. 10 becomes 11, and the account
                // is now followed. Followings are carried over unchanged.
                val newFollow = currentState.followCountViewState?.dataView?.let { dataView ->
                    FollowCountBottomSheetDataView(
                        followers = dataView.followers + 1,
                        followings = currentFollow.followings,
                        isFollow = true,
                    )
                } ?: return@launch
                // In this file only a Success state carries a dataView, so the status stays
                // Success and only the counts and isFollow change.
                setState { copy(followCountViewState = FollowCountViewState(status = FollowCountViewState.Status.Success, dataView = newFollow)) }
                // currentState is read after the setState above, so the effect carries the updated
                // counts. The profile passed along is null when basic info failed to load.
                sendEffect(effect = ProfileBottomSheetEffect.AccountFollowed(followData = newFollow, profile = currentState.basicInfoViewState?.dataView))
            }
            ProfileBottomSheetIntent.ClickUserBadge -> {
                // streamerTierLevel is null when no streamer tier was loaded, and the badge shown
                // then came from the user tier. It is also null when there is no tier data view at
                // all.
                val isStreamerTier = currentState.profileTierViewState?.dataView?.streamerTierLevel
                if (isStreamerTier == null) {
                    // Only in that case is UserBadgeClicked sent, carrying the user tier level.
                    // With no tier data view, e.g. after a tier load error, a click sends nothing.
                    currentState.profileTierViewState?.dataView?.let { dataView ->
                        sendEffect(
                            effect = ProfileBottomSheetEffect.UserBadgeClicked(
                                level = dataView.userTierLevel,
                            ),
                        )
                    }
                }
            }
        }
    }
}
