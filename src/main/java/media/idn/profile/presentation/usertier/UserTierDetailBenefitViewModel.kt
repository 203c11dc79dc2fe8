/*
 * Builds the state for a tier-benefits screen: construction fires LoadMyBenefit, which shows the
 * account header, then fetches the tier list, the level-to-benefit mapping, all benefits and the
 * user's own tier in parallel. It merges them into one state and a Success effect, then loads the
 * announcement. TierBadgeClicked reselects a tier from the current state and the cached
 * levelBenefits, fetching only that tier's detail. LoadAnnounce refetches only the announcement.
 * levelBenefits is the state shared between these paths, so badge clicks made before the first
 * load sets it leave benefits unchanged and report zero unlocked.
 */
package media.idn.profile.presentation.usertier

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch
import media.idn.core.IDNCoroutineDispatcher
import media.idn.core.base.MviViewModel
import media.idn.core.framework.wrapper.AccountWrapper
import media.idn.domain.model.Result
import media.idn.domain.model.getData
import media.idn.domain.model.user.tier.UserTierLevelBenefit
import media.idn.domain.model.user.tier.UserTier
import media.idn.domain.repository.user.IUserTierRepository
import media.idn.profile.framework.mapper.UserTierMapper

/**
 * tierLevel is the 1-based level to preselect; null or a value of zero or less selects the user's
 * own tier.
 */
class UserTierDetailBenefitViewModel(
    private val tierLevel: Int?,
    private val userTierRepository: IUserTierRepository,
) : MviViewModel<UserTierDetailBenefitIntent, UserTierDetailBenefitViewState, UserTierDetailBenefitEffect>(
    initialState = UserTierDetailBenefitViewState(
        status = UserTierDetailBenefitViewState.Status.Success
    )
) {

    /**
     * Cached mapping from level number to benefit ids, set by LoadMyBenefit and read by every
     * later badge click; null until that load assigns it.
     */
    private var levelBenefits: List<UserTierLevelBenefit>? = null

    /**
     * Holds the latest badge-click coroutine so a new click can cancel the previous one before its
     * state lands over the newer selection.
     */
    private var tierBadgeJob: Job? = null

    init {
        // Starts loading as soon as the view model is created, so the screen needs no explicit
        // first intent.
        handleIntent(UserTierDetailBenefitIntent.LoadMyBenefit)

    }

    override fun handleIntent(intent: UserTierDetailBenefitIntent) {
        super.handleIntent(intent)
        when (intent) {
            UserTierDetailBenefitIntent.LoadMyBenefit -> {
                // Set outside the coroutine so the header shows even when the network calls below
                // fail; skipped when no account is present.
                AccountWrapper.getAccount()?.let { account ->
                    setState {
                        copy(
                            basicInfo = BasicInfoDataView(
                                profilePicture = account.avatar,
                                username = account.name
                            )
                        )
                    }
                }

                viewModelScope.launch(IDNCoroutineDispatcher.defaultDispatcher) {
                    setState { copy(status = UserTierDetailBenefitViewState.Status.Loading) }


                    val selectedTierLevel = tierLevel

                    // The four async blocks run concurrently; each ends in single(), which throws
                    // unless the wrapped flow emits exactly one value, so each repository flow
                    // must emit once and complete.
                    val listTierDeferred = async {
                        flow {
                            userTierRepository.getTierMaster(false).collect {
                                // Errors become null instead of throwing, so awaiting this result
                                // never fails the launch on a repository error.
                                val data: List<UserTierDataView>? = when (it) {
                                    is Result.Success -> {
                                        it.data.map { data -> UserTierMapper.toDataView(data) }
                                    }

                                    is Result.Error -> null
                                }
                                emit(data)
                            }
                        }.flowOn(IDNCoroutineDispatcher.ioDispatcher).single()
                    }

                    val levelBenefitDeferred = async {
                        // Keeps the raw Result; it is unwrapped into levelBenefits after all four
                        // calls finish.
                        userTierRepository.getTierLevelBenefits().single()
                    }

                    val allBenefitDeferred = async {
                        flow {
                            userTierRepository.getTierBenefits().collect {
                                val data: List<UserTierBenefitDataView>? = when (it) {
                                    is Result.Success -> {
                                        // Every benefit starts unselected and locked; the flags
                                        // are set later once the selected level's ids are known.
                                        it.data.map { data ->
                                            UserTierBenefitDataView(
                                                id = data.id,
                                                name = data.name,
                                                image = data.icon,
                                                description = data.description,
                                                previewImage = null,
                                                isSelected = false,
                                                isUnlocked = false
                                            )
                                        }
                                    }

                                    is Result.Error -> null
                                }
                                emit(data)
                            }
                        }.flowOn(IDNCoroutineDispatcher.ioDispatcher).single()
                    }

                    val myTierDeferred = async {
                        flow {
                            userTierRepository.getMyTierProgress(true).collect {
                                val data: MyUserTierDataView? = when (it) {
                                    is Result.Success -> {
                                        val userTierDetail = it.data.user.current
                                        // Makes a further getTierDetail request inside this flow;
                                        // if that yields no tier, myTier is null and the load ends
                                        // as Failed.
                                        getTierDetail(userTierDetail.level)?.let { tier ->
                                            MyUserTierDataView(
                                                tier = UserTierMapper.toDataView(data = tier),
                                                currentExp = userTierDetail.currentExp
                                            )
                                        }
                                    }

                                    is Result.Error -> null
                                }
                                emit(data)
                            }
                        }.flowOn(IDNCoroutineDispatcher.ioDispatcher).single()
                    }

                    // All requests are already running, so awaiting in sequence takes about as
                    // long as the slowest one.
                    val tierList = listTierDeferred.await()

                    val levelBenefit = levelBenefitDeferred.await()

                    val allBenefit = allBenefitDeferred.await()

                    val myTier = myTierDeferred.await()

                    // Stored before any failure check, so later badge clicks can use the mapping
                    // even if resolving the user's tier failed.
                    levelBenefits = levelBenefit.getData()

                    val myTierDetail = myTier?.tier
                    if (myTier == null || myTierDetail == null) {
                        setState { copy(status = UserTierDetailBenefitViewState.Status.Failed) }
                        return@launch
                    }

                    val myTierIndex = myTierDetail.level
                    // Levels are 1-based while list positions are 0-based: level 3 maps to index
                    // 2, and every index up to it counts as unlocked.
                    val myTierIndicatorIndex = myTierIndex - 1
                    // A missing or non-positive requested level falls back to the user's own tier
                    val selectedTierLevelIndex = selectedTierLevel?.takeIf { it > 0 } ?: myTierIndex
                    // Example: tierLevel null and user level 2 gives selectedTierLevelIndex 2 and
                    // selectedTierIndex 1.
                    val selectedTierIndex = selectedTierLevelIndex - 1

                    // Uses the raw tierLevel, not the sanitized one, so a zero or negative value
                    // is still sent to getTierDetail and falls back to the user's tier only if
                    // that returns nothing.
                    val benefitTitle = if (selectedTierLevel == null) {
                        myTier.tier
                    } else {
                        getTierDetail(selectedTierLevel)?.let { UserTierMapper.toDataView(it) } ?: myTier.tier
                    }

                    // Looked up by the 1-based level number; a level with no entry in the mapping
                    // ends the load as Failed.
                    val availableBenefitIds = findBenefits(levelBenefits, selectedTierLevelIndex)
                    if (availableBenefitIds == null || allBenefit == null) {
                        setState { copy(status = UserTierDetailBenefitViewState.Status.Failed) }
                        return@launch
                    }

                    // Both flags mean "belongs to the selected level", so a benefit is either
                    // selected and unlocked or neither.
                    val benefits = allBenefit.map {
                        it.copy(
                            isSelected = availableBenefitIds.contains(it.id),
                            isUnlocked = availableBenefitIds.contains(it.id)
                        )
                    }

                    // Example: user level 2, selected level 3 gives indices 0 and 1 unlocked and
                    // index 2 current but locked; a failed tier list leaves items null.
                    val list = tierList?.mapIndexed { index, userTierDataView ->
                        val isCurrent = index == selectedTierIndex
                        val isUnlocked = index <= myTierIndicatorIndex
                        userTierDataView.copy(isCurrent = isCurrent, isUnlocked = isUnlocked)
                    }

                    setState {
                        copy(
                            status = UserTierDetailBenefitViewState.Status.Success,
                            myTier = myTier,
                            benefits = benefits,
                            userTierItems = TierProgressViewState(
                                items = list,
                                currentProgressIndex = selectedTierIndex,
                                snapToTierStatus = TierProgressViewState.SnapToTierStatus.SNAPPED
                            ),
                        )
                    }

                    // Reports how many of all benefits belong to the selected level, plus the
                    // level's title data.
                    sendEffect(
                        UserTierDetailBenefitEffect.Success(
                            unlockedCount = availableBenefitIds.size,
                            totalCount = allBenefit.size,
                            level = benefitTitle
                        )
                    )

                    // Reached only on the success path; either early return above skips the
                    // announcement.
                    fetchAnnounceData()

                }
            }

            is UserTierDetailBenefitIntent.TierBadgeClicked -> {
                tierBadgeJob?.cancel()
                tierBadgeJob = viewModelScope.launch(IDNCoroutineDispatcher.defaultDispatcher) {
                    val level = intent.level
                    val tier = getTierDetail(level)?.let { UserTierMapper.toDataView(it) }

                    // Matches by each item's level field, not by list position as the initial load
                    // does.
                    val updatedSelectedTier = currentState.userTierItems?.items?.map {
                        it.copy(isCurrent = it.level == level)
                    }.orEmpty()

                    // Stays null if the progress state was never built, for example while the
                    // first load is still running or after it failed.
                    val updatedSelectedTierViewState = currentState.userTierItems?.let {
                        TierProgressViewState(
                            items = updatedSelectedTier,
                            currentProgressIndex = level - 1,
                            snapToTierStatus = TierProgressViewState.SnapToTierStatus.NOT_SNAPPED
                        )
                    }

                    // Uses the level number directly, the same key as in the initial load.
                    val levelBenefitIds = findBenefits(levelBenefits, level)

                    // Only isUnlocked changes here; isSelected keeps the values from the initial
                    // load. With no matching level entry the benefits stay as they were and the
                    // effect reports zero unlocked.
                    val benefitLevels = currentState.benefits?.map { benefit ->
                        if (levelBenefitIds == null) {
                            benefit
                        } else {
                            benefit.copy(isUnlocked = levelBenefitIds.contains(benefit.id))
                        }
                    }.orEmpty()

                    setState {
                        copy(
                            userTierItems = updatedSelectedTierViewState,
                            benefits = benefitLevels
                        )
                    }
                    // level may be null when the tier detail request yields no tier.
                    sendEffect(
                        UserTierDetailBenefitEffect.Success(
                            level = tier,
                            totalCount = benefitLevels.size,
                            unlockedCount = levelBenefitIds?.size ?: 0
                        )
                    )
                }

            }

            UserTierDetailBenefitIntent.LoadAnnounce -> {
                // Marks the announcement as loading first; the call made at the end of the initial
                // load skips this step.
                viewModelScope.launch {
                    setState { copy(announceState = AnnounceViewState(AnnounceViewState.Status.Loading)) }
                    fetchAnnounceData()
                }
            }
        }
    }

    private suspend fun fetchAnnounceData() {
        userTierRepository
            .getTierAnnounce()
            .collect {
                // Every emission replaces announceState, so the last value the flow emits wins.
                when (it) {
                    is Result.Error -> {
                        setState {
                            copy(
                                announceState = AnnounceViewState(
                                    status = AnnounceViewState.Status.Error
                                )
                            )
                        }
                    }

                    is Result.Success -> {
                        val data = it.data
                        val dataView = UserTierAnnounceDataView(
                            text = data.text,
                            button = data.button?.let { button ->
                                UserTierAnnounceDataView.Button(
                                    url = button.url,
                                    text = button.text,
                                    color = button.color
                                )
                            },
                            color = UserTierAnnounceDataView.Color(
                                background = data.color.background,
                                text = data.color.text
                            )
                        )
                        setState {
                            copy(
                                announceState = AnnounceViewState(
                                    status = AnnounceViewState.Status.Success,
                                    data = dataView
                                )
                            )
                        }
                    }
                }
            }
    }

    /**
     * Returns the benefit ids for one level, or null when the mapping is absent or has no entry
     * for that level.
     */
    private fun findBenefits(
        userLevelBenefits: List<UserTierLevelBenefit>?,
        levelIndex: Int
    ): List<String>? {
        if (userLevelBenefits == null) return null

        // If the mapping holds several entries for the same level, only the first counts.
        val first = userLevelBenefits.firstOrNull { it.level == levelIndex }
        return first?.benefits
    }

    /**
     * single() throws unless the repository flow emits exactly one Result; the tier is whatever
     * getData extracts from it.
     */
    private suspend fun getTierDetail(tierId: Int): UserTier? {
        val response = userTierRepository.getTierDetail(
            level = tierId
        ).single()

        return response.getData()
    }
}
