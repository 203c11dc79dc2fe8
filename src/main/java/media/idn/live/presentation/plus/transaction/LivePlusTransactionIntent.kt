/*
 * What the Plus order page asks its view model to do: check the order again, copy its id, open the
 * room, set a reminder.
 */
package media.idn.live.presentation.plus.transaction

import media.idn.core.base.IIntent

sealed class LivePlusTransactionIntent : IIntent {
    data object CheckTransactionStatus : LivePlusTransactionIntent()
    data object CopyOrderId : LivePlusTransactionIntent()
    data object OpenLiveRoom : LivePlusTransactionIntent()
    data object RemindMe : LivePlusTransactionIntent()
}
