package media.idn.domain.model.account.follow

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Who a follower list belongs to, handed to the follower list page.
 */
@Parcelize
data class AccountFollowDetail(
    val uuid: String,
    val name: String,
    val followerCount: Int?,
    val followingCount: Int?,
) : Parcelable
