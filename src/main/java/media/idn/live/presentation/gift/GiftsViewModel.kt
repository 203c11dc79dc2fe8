/*
 * Runs the live-room gift picker: it loads the gift list for a category, the viewer's tier and
 * gold balance, and turns taps into per-gift states and send requests. The first state is built
 * synchronously in the companion from the gifting config. init then calls loadInitialData, which
 * starts the gift load and, for logged-in viewers, two background coroutines for tier and balance.
 * handleIntent moves a tapped gift between Idle, Selected, Disabled and Loading and records its
 * position in highlightedIndex, which selectHighlightedGift and sendHighlightedGift later act on.
 * Every change goes through setState on the one shared view state, and giftsJob keeps only one
 * gift-list collection alive at a time.
 */
package media.idn.live.presentation.gift

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch
import media.idn.core.IDNCoroutineDispatcher
import media.idn.core.base.MviViewModel
import media.idn.core.extension.number.formatNumber
import media.idn.domain.interactor.account.GetAccount
import media.idn.domain.interactor.account.isLoggedIn
import media.idn.domain.interactor.live.LiveChatSession
import media.idn.domain.interactor.live.config.GetLiveRoomGiftingConfig
import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.Result
import media.idn.domain.model.getData
import media.idn.domain.model.account.getBalance
import media.idn.domain.model.virtualGift.GiftCategoryType
import media.idn.domain.model.virtualGift.VirtualGift
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.user.IUserTierRepository
import media.idn.domain.repository.virtualGift.IVirtualGiftRepository

/**
 * roomSlug is passed as the room id when a gift is sent. getLiveRoomGiftingConfig is not kept as a
 * property, so it is read only while the initial state is built.
 */
internal class GiftsViewModel(
    private val roomSlug: String,
    private val chatSession: LiveChatSession,
    private val getAccountUseCase: GetAccount,
    getLiveRoomGiftingConfig: GetLiveRoomGiftingConfig,
    private val accountRepository: IAccountRepository,
    private val giftRepository: IVirtualGiftRepository,
    private val userTierRepository: IUserTierRepository,
) : MviViewModel<GiftsIntent, GiftsViewState, GiftsEffect>(
    initialState = initialState(
        getAccount = getAccountUseCase,
        getLiveRoomGiftingConfig = getLiveRoomGiftingConfig,
    ),
) {

    companion object {

        /**
         * Reads config values synchronously, before any coroutine runs. Logged-in viewers get the
         * gift price text as the announcement and guests get the gift label text; both get the
         * same banners. The My Tier tab flag comes from the "live_room_gift_tab" remote config,
         * evaluated against the current account with a default of false. Status starts Idle, and
         * fields not passed here keep GiftsViewState's defaults until the loads below fill them.
         */
        private fun initialState(
            getAccount: GetAccount,
            getLiveRoomGiftingConfig: GetLiveRoomGiftingConfig,
        ): GiftsViewState {
            val announcement = if (getAccount.isLoggedIn()) {
                getLiveRoomGiftingConfig.giftPrices.getData()
            } else {
                getLiveRoomGiftingConfig.giftLabels.getData()
            }
            val showMyTierTab = getLiveRoomGiftingConfig.appConfigRepository
                .getAppRemoteConfig("live_room_gift_tab")
                .data
                .isConfigEnabled(
                    account = getLiveRoomGiftingConfig.accountRepository.getAccount().getData(),
                    defaultValue = false,
                )
            val giftBanners = getLiveRoomGiftingConfig.giftBanners.getData()

            return GiftsViewState(
                announcement = GiftsDataView.Announcement(
                    text = announcement,
                    training = giftBanners,
                ),
                showMyTierTab = showMyTierTab,
                status = GiftsViewState.Status.Idle,
            )
        }

        /**
         * Maps a view-layer gift back to the domain VirtualGift, as needed for the
         * connection-error effect in sendHighlightedGift. Not everything survives the round trip:
         * the animation theme color is set to an empty string, availability gets an empty
         * requirement list, and requiredTierId and the UI state are dropped.
         */
        fun toVirtualGift(dataView: GiftsDataView.Gift): VirtualGift {
            fun GiftsDataView.Gift.Animation.toVirtualGift() = VirtualGift.Animation(
                small = small,
                large = large,
                themeColor = "",
            )

            fun GiftsDataView.Gift.Value.toVirtualGift() = VirtualGift.Value(
                gold = gold,
                points = points,
                exp = exp,
            )

            fun GiftsDataView.Gift.Theme.toVirtualGift() = VirtualGift.Theme(
                name = name,
                slug = slug,
            )

            fun GiftsDataView.Gift.Availability.toVirtualGift() = VirtualGift.Availability(
                locked,
                emptyList(),
            )

            return VirtualGift(
                slug = dataView.slug,
                name = dataView.name,
                image = dataView.image,
                animation = dataView.animation.toVirtualGift(),
                value = dataView.value.toVirtualGift(),
                theme = dataView.theme.toVirtualGift(),
                availability = dataView.availability.toVirtualGift(),
                categoryType = dataView.categoryType,
                type = dataView.type,
                attributes = dataView.attributes,
            )
        }

    }

    /**
     * Handle to the running gift-list collection. loadGifts cancels it before starting a new one,
     * so a list from an earlier category cannot overwrite a newer one.
     */
    private var giftsJob: Job? = null

    init {
        loadInitialData()
    }

    /**
     * Shared by init and the Refresh intent. It always reloads gifts, then either starts the tier
     * and balance loads for logged-in viewers or clears both for guests.
     */
    private fun loadInitialData() {
        // Reuses the category already in state, so a refresh keeps the current tab.
        loadGifts(category = currentState.category)
        if (getAccountUseCase.isLoggedIn()) {
            viewModelScope.launch(context = IDNCoroutineDispatcher.ioDispatcher) {
                // single() takes exactly one emission from the tier flow. When there is no data,
                // the tier stays null.
                val myTier = userTierRepository.getMyTierDetail()
                    .single()
                    .getData()
                    ?.run {
                        GiftsDataView.Badge.Tier(
                            name,
                            icon,
                            colors.badge,
                            colors.badgeStroke,
                        )
                    }
                // The existing announcement is kept only when a tier was found; otherwise it is
                // set to null.
                val announcement = if (myTier != null) currentState.announcement else null
                setState {
                    copy(
                        myTier = myTier,
                        announcement = announcement,
                    )
                }
            }
            viewModelScope.launch(context = IDNCoroutineDispatcher.ioDispatcher) {
                // Every emission is collected, so each Success replaces the gold balance. An Error
                // only resets status to Idle and leaves the last balance in place.
                accountRepository.getBalances(forceSync = true)
                    .collect { result ->
                        when (result) {
                            is Result.Success -> {
                                val balance = result.data.getBalance(IDNCurrency.GOLD)
                                setState {
                                    copy(
                                        balance = balance,
                                    )
                                }
                            }

                            is Result.Error -> {
                                setState {
                                    copy(status = GiftsViewState.Status.Idle)
                                }
                            }
                        }
                    }
            }
        } else {
            // Guests get no tier and no balance. The selection and send logic then treats the
            // missing balance as 0.
            setState {
                copy(
                    myTier = null,
                    balance = null,
                )
            }
        }
    }

    /**
     * Sets status to Loading together with the new category, then rebuilds the view list on each
     * Success. Every rebuilt gift starts in the Idle state.
     */
    private fun loadGifts(category: GiftCategoryType) {
        giftsJob?.cancel()
        giftsJob = viewModelScope.launch(context = IDNCoroutineDispatcher.ioDispatcher) {
            setState {
                copy(
                    status = GiftsViewState.Status.Loading,
                    category = category,
                )
            }
            // Consecutive equal results are skipped, so identical data does not rebuild the list
            // and reset gift states to Idle.
            giftRepository.virtualGifts(category)
                .distinctUntilChanged()
                .collect { result ->
                    when (result) {
                        is Result.Success -> {
                            // requiredTierId comes from the first requirement whose type is
                            // "tier", with its referenceId parsed as an Int; it is null when there
                            // is no such requirement. For example, a single requirement of type
                            // "tier" with referenceId "3" gives 3.
                            result.data.virtualGifts.map { gift ->
                                GiftsDataView.Gift(
                                    slug = gift.slug,
                                    name = gift.name,
                                    image = gift.image,
                                    animation = GiftsDataView.Gift.Animation(
                                        small = gift.animation.small,
                                        large = gift.animation.large,
                                    ),
                                    value = GiftsDataView.Gift.Value(
                                        gold = gift.value.gold!!,
                                        points = gift.value.points!!,
                                        exp = gift.value.exp,
                                    ),
                                    theme = GiftsDataView.Gift.Theme(
                                        slug = gift.theme.slug,
                                        name = gift.theme.name,
                                    ),
                                    availability = GiftsDataView.Gift.Availability(
                                        locked = gift.availability.isLocked,
                                        requiredTierId = gift.availability.requirements.firstOrNull { it.type == "tier" }?.referenceId?.toInt(),
                                    ),
                                    categoryType = gift.categoryType,
                                    type = gift.type,
                                    attributes = gift.attributes,
                                    state = GiftsDataView.Gift.State.Idle,
                                )
                            }.also { giftsDataView ->
                                setState {
                                    copy(
                                        gifts = giftsDataView,
                                        status = GiftsViewState.Status.Idle,
                                    )
                                }
                            }
                        }

                        is Result.Error -> {
                            // An error only ends the loading status; the previously loaded gifts
                            // stay in state.
                            setState { copy(status = GiftsViewState.Status.Idle) }
                        }
                    }
                }
        }
    }

    /**
     * Handles the view's intents. Gift selection runs a per-gift state machine, category changes
     * reload the list, the balance section opens top-up or asks for login, and Refresh repeats the
     * initial load.
     */
    override fun handleIntent(intent: GiftsIntent) {
        when (intent) {
            is GiftsIntent.SelectGift -> {
                val index = intent.index
                // Guests cannot select gifts; they only get the LoginRequired effect.
                if (getAccountUseCase.isLoggedIn().not()) {
                    sendEffect(GiftsEffect.LoginRequired)
                } else if (currentState.status !is GiftsViewState.Status.SendingGift) {
                    currentState.gifts?.let { gifts ->
                        val tappedGift = gifts[index]

                        // The tapped gift's current state decides the outcome. Tapping a Disabled
                        // gift does nothing.
                        when (tappedGift.state) {
                            is GiftsDataView.Gift.State.Disabled -> Unit

                            is GiftsDataView.Gift.State.Selected -> {
                                // A second tap on a Selected gift starts the send. The gift is
                                // shown as Loading and status becomes SendingGift, which blocks
                                // further taps. The effect carries the gift from the list before
                                // the Loading copy, so its state is still Selected.
                                currentState.gifts?.let { currentGifts ->
                                    val gift = currentGifts[index]
                                        .copy(state = GiftsDataView.Gift.State.Loading)
                                        .let { loadingGift ->
                                            currentGifts
                                                .toMutableList()
                                                .apply { this[index] = loadingGift }
                                        }
                                    setState {
                                        copy(
                                            gifts = gift,
                                            status = GiftsViewState.Status.SendingGift,
                                        )
                                    }
                                    sendEffect(
                                        GiftsEffect.CheckGiftAnimationFile(
                                            gift = currentGifts[index],
                                            index = index,
                                        ),
                                    )
                                }
                            }

                            is GiftsDataView.Gift.State.Idle,
                            is GiftsDataView.Gift.State.Loading,
                            -> {
                                // A missing balance counts as 0. Example: a balance of 150 against
                                // a price of 200 gold gives Disabled(locked = false), while a
                                // balance of 200 gives Selected.
                                val tappedBalance = currentState.balance ?: 0
                                val tappedValue = tappedGift.value
                                val isGiftAffordable = tappedBalance >= tappedValue.gold

                                val updatedGifts = gifts.toMutableList()

                                // exp is kept only when the viewer has a tier and becomes null
                                // otherwise. A locked gift is Disabled(locked = true) whatever the
                                // balance.
                                val newGift = tappedGift.copy(
                                    value = tappedGift.value.copy(
                                        exp = tappedGift.value.exp.takeIf { currentState.myTier != null },
                                    ),
                                    state = when {
                                        tappedGift.availability.locked -> GiftsDataView.Gift.State.Disabled(
                                            locked = true,
                                        )

                                        isGiftAffordable -> GiftsDataView.Gift.State.Selected

                                        else -> GiftsDataView.Gift.State.Disabled(locked = false)
                                    },
                                )

                                // The previously highlighted gift is reset to Idle from the
                                // snapshot taken before this tap, before the tapped gift is
                                // written.
                                currentState.highlightedIndex?.let { previousIndex ->
                                    updatedGifts[previousIndex] = gifts[previousIndex].copy(
                                        state = GiftsDataView.Gift.State.Idle,
                                    )
                                }

                                // When the tapped index is the same as the previously highlighted
                                // one, this write replaces the Idle reset.
                                updatedGifts[index] = newGift

                                // For a locked gift, state is written only inside the coroutine,
                                // after both tier lookups. If the gift has no required tier id, or
                                // either lookup returns no data, the coroutine returns early and
                                // the tap leaves state unchanged.
                                if (tappedGift.availability.locked) {
                                    // Tell the user how much XP is still missing for the tier that unlocks this gift
                                    viewModelScope.launch(context = IDNCoroutineDispatcher.ioDispatcher) {
                                        val requiredTierId = newGift.availability.requiredTierId ?: return@launch
                                        val requiredTier = userTierRepository.getTierDetail(requiredTierId)
                                            .single()
                                            .getData() ?: return@launch
                                        val currentTier = userTierRepository.getMyTierProgress(false)
                                            .single()
                                            .getData() ?: return@launch

                                        // The tier model carries no XP minimum: the XP the viewer's
                                        // next level starts at (targetGain) stands for it. Worked
                                        // example: a target of 5000 XP and a current 3200 XP give
                                        // 1800, which is shown formatted in the warning.
                                        val missingExp = currentTier.user.current.targetGain - currentTier.user.current.currentExp

                                        // The first %s takes the formatted missing XP and the
                                        // second takes the required tier's name.
                                        val warningText = "<font color=\"#F6B741\">%s XP</font> lagi untuk membuka gift ini di level <b>%s</b>"
                                            .format(
                                                missingExp.formatNumber(),
                                                requiredTier.name,
                                            )

                                        // When the state holds no announcement, this stays null
                                        // and no warning text is set.
                                        val announcement = currentState.announcement?.copy(
                                            text = warningText,
                                        )

                                        setState {
                                            copy(
                                                announcement = announcement,
                                                gifts = updatedGifts,
                                                status = GiftsViewState.Status.Idle,
                                                highlightedIndex = index,
                                            )
                                        }
                                    }
                                } else {
                                    // An unlocked gift's new state and highlight are applied at
                                    // once, with no background work.
                                    setState {
                                        copy(
                                            gifts = updatedGifts,
                                            status = GiftsViewState.Status.Idle,
                                            highlightedIndex = index,
                                        )
                                    }
                                }

                            }
                        }
                    }
                }
            }

            is GiftsIntent.ChangeGiftType -> {
                // Loading is set immediately. loadGifts sets it again, this time together with the
                // new category.
                setState { copy(status = GiftsViewState.Status.Loading) }
                loadGifts(category = intent.category)
            }

            // The top-up sheet opens only for logged-in viewers; guests get LoginRequired instead.
            GiftsIntent.ClickBalanceSection -> {
                if (getAccountUseCase.isLoggedIn()) {
                    sendEffect(GiftsEffect.OpenTopUpBottomSheet)
                } else {
                    sendEffect(GiftsEffect.LoginRequired)
                }
            }

            GiftsIntent.Refresh -> {
                loadInitialData()
            }
        }

        // Each intent also reaches the base class after this class has handled it.
        super.handleIntent(intent)
    }

    /**
     * Marks the highlighted gift as Selected without checking its lock or the balance. It does
     * nothing when there is no list or no highlighted index.
     */
    fun selectHighlightedGift() {
        currentState.gifts?.let { gifts ->
            currentState.highlightedIndex?.let { index ->
                val selectedGift = gifts[index]
                    .copy(state = GiftsDataView.Gift.State.Selected)
                    .let { gift ->
                        gifts
                            .toMutableList()
                            .apply { this[index] = gift }
                    }
                setState { copy(gifts = selectedGift) }
            }
        }
    }

    /**
     * Sends the highlighted gift only when the balance, with a missing balance counting as 0,
     * covers its gold price; otherwise it returns without any effect. The chat connection is
     * checked before the repository is called.
     */
    fun sendHighlightedGift() {
        currentState.gifts?.let { gifts ->
            currentState.highlightedIndex?.let { index ->
                val highlightedGift = gifts[index]
                val balance = currentState.balance ?: 0
                val isGiftAffordable = balance >= highlightedGift.value.gold
                if (isGiftAffordable) {
                    viewModelScope.launch(context = IDNCoroutineDispatcher.ioDispatcher) {
                        val isConnected = chatSession.liveChatRepository
                            .isConnected()
                        if (!isConnected) {
                            // When disconnected, the gift is set back to Selected and the domain
                            // form of the gift is sent in a connection-error effect. Status is not
                            // changed on this path.
                            gifts[index]
                                .copy(state = GiftsDataView.Gift.State.Selected)
                                .let { currentGifts ->
                                    gifts
                                        .toMutableList()
                                        .apply { this[index] = currentGifts }
                                }
                                .let { currentGifts ->
                                    setState {
                                        copy(gifts = currentGifts)
                                    }
                                }
                            toVirtualGift(dataView = highlightedGift).also { gift ->
                                sendEffect(GiftsEffect.SendGiftConnectionError(gift = gift))
                            }
                        } else {
                            // SendingGift during the request makes handleIntent ignore gift taps
                            // until a result arrives.
                            setState {
                                copy(status = GiftsViewState.Status.SendingGift)
                            }
                            // The room slug serves as the room id, and no message is attached.
                            giftRepository.sendVirtualGift(
                                roomId = roomSlug,
                                giftId = highlightedGift.slug,
                                message = null,
                            ).also { result ->
                                when (result) {
                                    is Result.Success -> {
                                        // On success, status returns to Idle and the effect
                                        // carries the response data and the gift's index. The
                                        // gift's own state is not changed here.
                                        setState {
                                            copy(status = GiftsViewState.Status.Idle)
                                        }
                                        sendEffect(
                                            GiftsEffect.SendGiftSuccess(
                                                result.data,
                                                index,
                                            ),
                                        )
                                    }

                                    is Result.Error -> {
                                        // On error, the gift returns to Selected in the list
                                        // snapshot taken before the send, so a further tap goes
                                        // through handleIntent's Selected branch and sends it
                                        // again.
                                        highlightedGift.copy(
                                            state = GiftsDataView.Gift.State.Selected,
                                        ).let { currentGifts ->
                                            gifts
                                                .toMutableList()
                                                .apply { this[index] = currentGifts }
                                        }.let { selectedGift ->
                                            setState {
                                                copy(
                                                    gifts = selectedGift,
                                                    status = GiftsViewState.Status.Idle,
                                                )
                                            }
                                        }
                                        sendEffect(GiftsEffect.SendGiftError)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
