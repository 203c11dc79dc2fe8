/*
 * Holds what a live-room entrance notice needs: the entering user, an optional tier badge, a
 * caption, an optional animation URL, a required theme and a LiveElteTor type.
 */
package media.idn.live.presentation.room

import media.idn.domain.model.live.LiveElteTor

data class LiveRoomEntranceDataView(
    val user: User,
    val badge: Badge?,
    val caption: String,
    val animationUrl: String?,
    val theme: Theme,
    val type: LiveElteTor.Type,
) {

    data class User(
        val uuid: String?,
        val name: String,
        val avatar: String?,
        val avatarFrame: String?
    )

    /**
     * Unlike the chat theme, the stroke colour here may be null.
     */
    data class Theme(
        val bgColor: String,
        val strokeColor: String?,
    )

    /**
     * Being sealed with only Tier beneath it, a when over Badge is exhaustive with a single
     * branch.
     */
    sealed class Badge(open val name: String) {

        data class Tier(
            override val name: String,
            val icon: String,
            val bgColors: List<String>,
            val strokeColor: String?,
        ) : Badge(name)
    }
}
