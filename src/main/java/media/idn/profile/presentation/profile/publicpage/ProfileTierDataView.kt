package media.idn.profile.presentation.profile.publicpage

import media.idn.core.base.IDataView

/**
 * The shown user's tier: their user level, their streamer level when they stream, the avatar frame
 * of the user level, and the badge shown (the streamer tier's when there is one).
 */
data class ProfileTierDataView(
    val level: Int,
    val streamerLevel: Int?,
    val avatarFrame: String?,
    val badge: Badge,
) : IDataView {

    data class Badge(
        val name: String,
        val icon: String,
        val background: String,
        val stroke: String,
    )
}
