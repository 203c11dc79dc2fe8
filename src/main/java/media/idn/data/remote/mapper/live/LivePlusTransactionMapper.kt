/*
 * Maps an optional live-plus order to a LivePlusTransaction; a null response gives null.
 */
package media.idn.data.remote.mapper.live

import java.util.concurrent.TimeUnit
import media.idn.data.remote.model.live.LivePlusTransactionResponse
import media.idn.domain.model.live.LivePlusTransaction

internal object LivePlusTransactionMapper {

    fun map(response: LivePlusTransactionResponse?): LivePlusTransaction? = response?.let {
        // Seconds become milliseconds, so a date of 5 becomes 5000, and a null date stays null.
        LivePlusTransaction(
            id = it.id,
            status = LivePlusTransaction.Status.byValue(it.status),
            date = it.date?.let(TimeUnit.SECONDS::toMillis),
        )
    }
}
