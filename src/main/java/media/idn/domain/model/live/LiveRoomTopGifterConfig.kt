package media.idn.domain.model.live

import media.idn.domain.model.account.Account

data class LiveRoomTopGifterConfig(
    val config: String? = null,
    val account: Account? = null,
    val appBuildConfig: String? = null
) {
    // positional calls with [3] args
    class DataView

    class AutoDisplay

    class Audience
}
