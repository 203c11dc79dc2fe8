package media.idn.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import media.idn.domain.model.account.follow.AccountFollowDetail

interface IProfileRouter : IRouter {

    /** The user's own profile page, shown in the main screen's profile tab. */
    fun createMyProfileFragment(): Fragment

    fun openPublicProfile(uuid: String?, user: String? = null)

    /** The benefit page of a tier level. */
    fun openBadge(level: Int)

    fun setBadgeUrl(badgeUrl: String)

    fun setFollowData(accountFollowDetail: AccountFollowDetail, page: FollowListPage)

    /** The writer rank; a null level opens it without a level chosen. */
    fun setRank(level: Int?)

    fun setTalkToUs()

    fun toGoldTopUp()

    fun toSettings()

    fun toSubscription()

    fun toEditProfile(bundle: Bundle?)
}
