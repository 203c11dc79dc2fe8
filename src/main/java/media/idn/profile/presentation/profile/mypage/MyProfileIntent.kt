/*
 * Lists every action the my-profile screen can send to its handler. Argument-free actions are
 * singleton objects. `ShareMyProfile` carries the full `MyProfileDataView`, and `OpenFollowData`
 * carries the `FollowListPage` to open.
 */
package media.idn.profile.presentation.profile.mypage

import media.idn.core.base.IIntent
import media.idn.navigation.FollowListPage

sealed class MyProfileIntent : IIntent {
    data object ClickWriterMenu : MyProfileIntent()

    data object GetMyProfileData : MyProfileIntent()

    data object GetAllProfileData : MyProfileIntent()

    data object GetMyBalance : MyProfileIntent()

    data object RefreshProfileData : MyProfileIntent()

    data class ShareMyProfile(
        val data: MyProfileDataView,
    ): MyProfileIntent()

    data class OpenFollowData(
        val pageType: FollowListPage,
    ): MyProfileIntent()

    data object ClickUserBadge: MyProfileIntent()

    data object TruncateBio: MyProfileIntent()

    data object ExpandBio: MyProfileIntent()

    data object ResetTruncatedBioStatus: MyProfileIntent()
}
