/*
 * Loads one user's profile sheet data when the view model is created and turns UI intents into
 * view state changes or one-shot effects. Loading runs three repository flows, each turned into
 * its own sub-state with a Success or Error status, takes the first emission of each, and writes
 * all three into the shared state with Idle status in one update. Following checks the session
 * first, then calls the repository, raises the cached follow count by one and emits an effect
 * carrying the new count. Every intent is handled here and then also passed to the base class.
 */
package media.idn.core.presentation.widget.bottomsheet.profile

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import media.idn.core.base.MviViewModel
import media.idn.core.framework.mapper.ProfileBottomSheetMapper
import media.idn.core.framework.wrapper.AccountWrapper
import media.idn.domain.model.Result
import media.idn.domain.model.getData
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.user.IUserRepository
import media.idn.domain.repository.user.IUserTierRepository

class ProfileBottomSheetViewModel(
    private val uuid: String,
    private val userRepository: IUserRepository,
    private val accountRepository: IAccountRepository,
    private val userTierRepository: IUserTierRepository,
) : MviViewModel<
    ProfileBottomSheetIntent,
    ProfileBottomSheetViewState,
    ProfileBottomSheetEffect,
    >(
    initialState = ProfileBottomSheetViewState(
        status = ProfileBottomSheetViewState.Status.Idle
    )
) {

    init {
        // Loading starts as soon as the view model is built, always for the uuid given to the
        // constructor, so the sheet never needs to send a load intent itself.
        processIntent(ProfileBottomSheetIntent.LoadProfile)
    }

    private fun fetchBasicInfo(userUuid: String): Flow<BasicInfoViewState> {
        return flow {
            // Each repository result becomes one BasicInfoViewState; on error no view is set, so
            // the UI must rely on the status alone.
            accountRepository.getProfile(userUuid).collect { result ->
                when (result) {
                    is Result.Success -> {
                        emit(
                            BasicInfoViewState(
                                status = BasicInfoViewState.Status.Success,
                                view = ProfileBottomSheetMapper.map(result.data)
                            )
                        )
                    }

                    is Result.Error -> {
                        emit(
                            BasicInfoViewState(
                                status = BasicInfoViewState.Status.Error,
                            )
                        )
                    }
                }
            }
        }.flowOn(dispatcher.io)
    }

    private fun fetchFollowCount(userUuid: String): Flow<FollowCountViewState> {
        return flow {
            userRepository.getFollowCount(userUuid).collect { result ->
                when (result) {
                    is Result.Success -> {
                        emit(
                            FollowCountViewState(
                                status = FollowCountViewState.Status.Success,
                                view = ProfileBottomSheetMapper.map(result.data)
                            )
                        )
                    }

                    is Result.Error -> {
                        emit(
                            FollowCountViewState(
                                status = FollowCountViewState.Status.Error
                            )
                        )
                    }
                }
            }
        }.flowOn(dispatcher.io)
    }

    private fun fetchUserTier(userUuid: String): Flow<ProfileTierViewState> {
        return flow {
            // The tier needs two lookups: progress gives the level reached, then the tier for that
            // level is read; an error from the progress lookup yields Error status.
            userTierRepository.getUserTierProgress(userUuid).collect { result ->
                when (result) {
                    is Result.Success -> {
                        // Resolve the tier details for the level reached by the user
                        val data = userTierRepository.getUserTier(result.data.level).first().getData()
                        emit(
                            ProfileTierViewState(
                                status = ProfileTierViewState.Status.Success,
                                view = ProfileBottomSheetMapper.map(data)
                            )
                        )
                    }

                    is Result.Error -> {
                        emit(
                            ProfileTierViewState(
                                status = ProfileTierViewState.Status.Error
                            )
                        )
                    }
                }
            }
        }.flowOn(dispatcher.io)
    }

    private fun followAccount() {
        viewModelScope.launch(dispatcher.default) {
            // Without a session the state switches to LoginRequired and no follow request is sent.
            if (!hasSession()) {
                setState {
                    copy(status = ProfileBottomSheetViewState.Status.LoginRequired)
                }
                return@launch
            }

            val result = accountRepository.followAccount(uuid)
            // Collecting with no action drains the follow flow, so the request finishes before the
            // local count changes; the emitted values are not inspected.
            result.collect()

            // If the follow count was never loaded or has no view, the coroutine stops with no
            // state update and no effect; with a count of 41 the new view holds 42.
            val view = currentState.followCount?.view ?: return@launch
            val newView = view.copy(count = (currentState.followCount?.view?.count ?: return@launch) + 1)

            setState {
                copy(
                    status = ProfileBottomSheetViewState.Status.Idle,
                    followCount = currentState.followCount?.copy(view = newView),
                )
            }

            // The effect carries the updated view so the caller can show the new count.
            setEffect(ProfileBottomSheetEffect.AccountFollowed(newView))
        }
    }

    private fun loadProfile(uuid: String) {
        viewModelScope.launch(dispatcher.default) {
            setState {
                copy(status = ProfileBottomSheetViewState.Status.Loading)
            }

            // Each async is awaited at once, so the three fetches run one after another, and the
            // state is written only once, after all three return.
            val basicInfoViewState = async { fetchBasicInfo(uuid).first() }.await()
            val followCountViewState = async { fetchFollowCount(uuid).first() }.await()
            val profileTierViewState = async { fetchUserTier(uuid).first() }.await()

            // Copying currentState at this point keeps any fields changed during loading, apart
            // from the four set here.
            val newViewState = currentState.copy(
                status = ProfileBottomSheetViewState.Status.Idle,
                basicInfo = basicInfoViewState,
                followCount = followCountViewState,
                profileTier = profileTierViewState
            )

            setState { newViewState }
        }
    }

    private fun hasSession(): Boolean {
        return AccountWrapper.isLogin
    }

    fun isOwnProfile(): Boolean {
        val userId = AccountWrapper.currentUser?.uuid
        // With no logged-in user the left side is null, which never equals the non-null uuid, so
        // the result is false.
        return userId == uuid
    }

    override fun processIntent(intent: ProfileBottomSheetIntent) {
        when (intent) {
            is ProfileBottomSheetIntent.ClickMuteUser -> {
                setEffect(ProfileBottomSheetEffect.OnClickMuteUser)
            }
            is ProfileBottomSheetIntent.FollowAccount -> {
                followAccount()
            }

            is ProfileBottomSheetIntent.OpenProfile -> {
                // The own-profile check decides whether the effect opens the user's own profile or
                // the public one.
                viewModelScope.launch(dispatcher.default) {
                    if (isOwnProfile()) {
                        setEffect(ProfileBottomSheetEffect.OpenMyProfile)
                    } else {
                        setEffect(ProfileBottomSheetEffect.OpenPublicProfile)
                    }
                }
            }
            is ProfileBottomSheetIntent.LoadProfile -> loadProfile(uuid)
            is ProfileBottomSheetIntent.ClickUserBadge -> setEffect(
                ProfileBottomSheetEffect.UserBadgeClicked(intent.badge)
            )
        }

        // The base class receives every intent after the local handling, including LoadProfile.
        super.processIntent(intent)
    }
}
