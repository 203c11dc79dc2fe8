/*
 * Turns a SendVirtualGift intent into a checked gift send. It marks the state Loading, then checks
 * the gold balance, the gift's gold price and the chat connection, and only then calls the gift
 * repository. Every early return and result branch sets the status back to Idle. Failed checks and
 * send results are reported as one-shot effects, not as state. The queue interval is read once
 * from the suggestion config when the view model is built.
 */
package media.idn.live.presentation.room.audience.managers.giftSuggestion

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.single
import media.idn.core.base.MviViewModel
import media.idn.domain.extension.getJsonObject
import media.idn.domain.extension.getNumber
import media.idn.domain.interactor.live.LiveChatSession
import media.idn.domain.interactor.live.config.GetLiveRoomSuggestionConfig
import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.Result
import media.idn.domain.model.getData
import media.idn.domain.model.account.getBalance
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.virtualGift.IVirtualGiftRepository
import media.idn.live.presentation.room.LiveSuggestionDataView

class LiveRoomGiftSuggestionManagerViewModel(
    private val chatSession: LiveChatSession,
    private val accountRepository: IAccountRepository,
    private val giftRepository: IVirtualGiftRepository,
    liveRoomSuggestionConfig: GetLiveRoomSuggestionConfig
) : MviViewModel<GiftSuggestionIntent, GiftSuggestionViewState, GiftSuggestionEffect>
    (initialState(liveRoomSuggestionConfig)) {

    override fun handleIntent(intent: GiftSuggestionIntent) {
        super.handleIntent(intent)
        when (intent) {

            is GiftSuggestionIntent.SendVirtualGift
            -> sendGift(
                liveStreamSlug = intent.liveStreamSlug,
                giftCampaign = intent.giftCampaign
            )
        }
    }

    private fun sendGift(
        liveStreamSlug: String,
        giftCampaign: LiveSuggestionDataView.GiftCampaign
    ) {
        // Loading is set first so that it covers the balance fetch, the checks and the send.
        launchJob {
            setState {
                it.copy(status = GiftSuggestionViewState.Status.Loading)
            }

            // single() takes the flow's one emission and throws if there are none or more than
            // one. A missing result or a missing GOLD balance counts as ZERO.
            val balanceAmount = accountRepository.getBalances(true)
                .single().getData()?.getBalance(IDNCurrency.GOLD) ?: ZERO

            val requiredCoin = giftCampaign.gift.value.gold

            // A gift with no gold price is dropped without any effect, so the UI gets no feedback.
            if (requiredCoin == null) {
                setState {
                    it.copy(status = GiftSuggestionViewState.Status.Idle)
                }
                return@launchJob
            }

            // Example: a balance of 50 against a price of 100 gives OnBalanceInsufficient, while a
            // balance of 100 against 100 passes because equality is enough.
            if (balanceAmount < requiredCoin) {
                setState {
                    it.copy(status = GiftSuggestionViewState.Status.Idle)
                }

                sendEffect(
                    effect = GiftSuggestionEffect.OnBalanceInsufficient(
                        giftCampaign = giftCampaign
                    )
                )
                return@launchJob
            }

            // The connection is checked after the balance, so a user who is both short of gold and
            // offline gets the balance effect.
            if (chatSession.liveChatRepository.isConnected().not()) {
                setState {
                    it.copy(status = GiftSuggestionViewState.Status.Idle)
                }
                sendEffect(
                    effect = GiftSuggestionEffect.SendGiftConnectionError(
                        giftCampaign = giftCampaign
                    )
                )
                return@launchJob
            }

            // The stream slug is passed as the room id and the gift's slug as the gift id, with no
            // message.
            when (
                val result = giftRepository.sendVirtualGift(
                    roomId = liveStreamSlug,
                    giftId = giftCampaign.gift.slug,
                    message = null,
                )
            ) {
                is Result.Success -> {
                    setState {
                        it.copy(status = GiftSuggestionViewState.Status.Idle)
                    }
                    // If the success carries null data, the elvis return ends the job with the
                    // state already Idle, and no effect is sent.
                    sendEffect(
                        effect = GiftSuggestionEffect.SendGiftSuccess(
                            transaction = result.data ?: return@launchJob,
                            giftCampaign = giftCampaign,
                        )
                    )
                }

                is Result.Error
                -> {
                    setState {
                        it.copy(status = GiftSuggestionViewState.Status.Idle)
                    }
                    // Only the repository's message is forwarded, and it may be null. The campaign
                    // is not included.
                    sendEffect(
                        effect = GiftSuggestionEffect.SendGiftError(
                            message = result.message
                        )
                    )
                }
            }
        }
    }

    companion object {

        /**
         * Balance used when the account result or its GOLD entry is missing.
         */
        const val ZERO = 0

        // Falls back to the default queue interval when the config has no gift entry.
        private fun initialState(
            value: GetLiveRoomSuggestionConfig
        ): GiftSuggestionViewState {

            // A null at either lookup yields Result.Error instead of throwing. toLong() truncates
            // a fractional interval, so 1500.7 becomes 1500.
            val config = value.secondaryConfig
                .getJsonObject("gift")
                ?.getNumber("queue_interval")
                ?.let { interval ->
                    Result.Success(
                        data = GetLiveRoomSuggestionConfig.Gift(
                            queueInterval = interval.toLong(),
                        )
                    )
                } ?: Result.Error()

            // Example: a queue_interval of 60000 gives queueInterval 60000. With the error result,
            // getData() is null and 180000 is used.
            return GiftSuggestionViewState(
                queueInterval = config.getData()?.queueInterval ?: 180000L,
                status = GiftSuggestionViewState.Status.Idle,
            )
        }
    }
}
