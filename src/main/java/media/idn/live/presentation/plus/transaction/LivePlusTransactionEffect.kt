/*
 * One-shot events the Plus order page's view model sends its fragment: copy the order id, show an
 * error, open the room, play the pending or success animation, confirm a reminder.
 */
package media.idn.live.presentation.plus.transaction

import media.idn.core.base.IEffect

sealed class LivePlusTransactionEffect : IEffect {
    data class CopyOrderId(val orderId: String) : LivePlusTransactionEffect()
    data class Error(val message: String?) : LivePlusTransactionEffect()
    data class OpenLiveRoom(val slug: String) : LivePlusTransactionEffect()
    data object PlayPendingTransition : LivePlusTransactionEffect()
    data object PlaySuccessTransition : LivePlusTransactionEffect()
    data object ReminderToggled : LivePlusTransactionEffect()
}
