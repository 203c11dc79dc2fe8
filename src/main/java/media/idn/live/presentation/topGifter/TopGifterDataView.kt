package media.idn.live.presentation.topGifter

import media.idn.core.base.IDataView

class TopGifterDataView {

    /** One gifter of a room: rank, who, the gold given and the tier icons shown by the name. */
    data class Gifter(
        val rank: Int?,
        val uuid: String,
        val username: String,
        val name: String,
        val avatar: String,
        val goldGifted: Int,
        val userTierIcon: String?,
        val streamerTierIcon: String?,
    ) : IDataView
}
