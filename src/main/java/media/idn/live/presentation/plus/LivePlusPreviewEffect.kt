/*
 * Lists the effects the room preview can request: opening top-up, a transaction page, the room,
 * contact, profile or share sheets, signalling a reminder toggle, starting login, and reporting
 * balance, generic or ticket errors. Because the class is sealed, a when expression over it must
 * cover each subtype.
 */
package media.idn.live.presentation.plus

import media.idn.core.base.IEffect
import media.idn.domain.model.ResultError
import media.idn.domain.model.account.Account
import media.idn.domain.model.live.LivePlusTransaction
import media.idn.domain.model.live.LiveRoom

sealed class LivePlusPreviewEffect : IEffect {
    data object OpenTopUpBottomSheet : LivePlusPreviewEffect()

    data class OpenTransactionPage(val slug: String, val transactionStatus: LivePlusTransaction.Status) :
        LivePlusPreviewEffect()

    data class OpenLiveRoom(val slug: String) : LivePlusPreviewEffect()

    data object ReminderToggled : LivePlusPreviewEffect()

    data class OpenTalkToUs(val account: Account) : LivePlusPreviewEffect()

    data class ShowProfileBottomSheet(val uuid: String) : LivePlusPreviewEffect()

    data class ShowShareBottomSheet(val room: LiveRoom) : LivePlusPreviewEffect()

    data object StartLoginFlow : LivePlusPreviewEffect()

    data class BalanceError(val hasError: Boolean) : LivePlusPreviewEffect()

    /**
     * Title and message are nullable, so a receiver needs its own fallback text when either is
     * null.
     */
    data class Error(val type: ResultError, val title: String?, val message: String?) : LivePlusPreviewEffect()

    data class InsufficientTicket(val title: String?, val message: String?) : LivePlusPreviewEffect()
}
