/*
 * Carries the follower and following counts and whether the profile is followed. Equality, hashing
 * and text output are all based on these three values, the same way a data class would do it.
 */
package media.idn.core.presentation.widget.profile

import media.idn.core.base.IDataView

class FollowCountBottomSheetDataView(
    val followers: Int,
    val followings: Int,
    val isFollow: Boolean
) : IDataView {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FollowCountBottomSheetDataView) return false

        if (this.followers != other.followers) return false
        if (this.followings != other.followings) return false
        if (this.isFollow != other.isFollow) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: followers=2, followings=3, isFollow=true gives 2*31+3=65, then 65*31+1231=3246,
        // because Boolean true hashes to 1231 on the JVM.
        var result = this.followers
        result = 31 * result + this.followings
        result = 31 * result + this.isFollow.hashCode()
        return result
    }

    override fun toString(): String {
        return "FollowCountBottomSheetDataView(followers=$followers, followings=$followings, isFollow=$isFollow)"
    }
}
