package media.idn.domain.model.live

import media.idn.domain.model.account.Account

data class LiveEntity(
    val playbackURL: String? = null,
    val broadcastURL: String? = null,
    val broadcastKey: String? = null,
    val status: Account.Status? = null,
    val type: LiveType? = null
) {
    enum class Status {
        BROADCASTING,
        CONNECTED
    }
}
