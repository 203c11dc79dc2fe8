/*
 * Plain data holders for a tier view: User implements IDataView and joins an optional current
 * tier, an optional next tier and a required progress record, while Streamer and Badge stand apart
 * from it.
 */
package media.idn.profile.presentation.profile.mypage

import media.idn.core.base.IDataView

class MyTierDataView {
    data class User(
        val current: Current?,
        val nextTier: Next?,
        val myProgressTier: MyProgressTier
    ): IDataView {
        data class Current(
            val level: Int,
            val name: String,
            val color: String,
            val avatarFrame: String?,
            val icon: String,
            val badgeColor: List<String>,
            val strokeColor: String?,
        )

        data class Next(
            val level: Int,
            val name: String,
            val color: String
        )

        /**
         * Three integer counters with no checks on their order or range; any relation between them
         * is up to the code that fills them.
         */
        data class MyProgressTier(
            val lastTargetGain: Int,
            val currentExp: Int,
            val targetGain: Int
        )
    }

    data class Streamer(
        val level: Int
    )

    data class Badge(
        val name: String,
        val icon: String,
        val bgColors: List<String>,
        val strokeColor: String?
    )
}
