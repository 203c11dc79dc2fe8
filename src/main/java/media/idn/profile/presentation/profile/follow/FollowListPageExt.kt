package media.idn.profile.presentation.profile.follow

import androidx.fragment.app.Fragment
import media.idn.navigation.FollowListPage
import media.idn.profile.R

/**
 * The tab label of the follow list page whose ordinal this is; an ordinal of no page gives "".
 */
fun Int.convertPageTypeToLabel(fragment: Fragment): String = when (this) {
    FollowListPage.FOLLOWING.ordinal -> fragment.getString(R.string.following)
    FollowListPage.FOLLOWER.ordinal -> fragment.getString(R.string.followers)
    else -> ""
}
