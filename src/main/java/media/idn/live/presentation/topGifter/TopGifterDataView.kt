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

    /** The viewer's own rank, what they can do to climb ([action]) and a hint. */
    data class MyRank(
        val user: Gifter,
        val action: UserAction?,
        val hint: String?,
    ) : IDataView

    sealed class UserAction {
        /** Opens the room's gift sheet; [text] is the button's label. */
        data class OpenGifts(val text: String) : UserAction()
    }
}
