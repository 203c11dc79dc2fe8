package media.idn.profile.presentation.profile.mypage

import media.idn.core.base.IDataView

/**
 * User profile data view.
 *
 * @property name full name of the user.
 * @property userStatus current status of the account.
 * @property username username of the account.
 * @property avatar image URL for profile picture.
 */
data class MyProfileDataView(
    val description: String? = null,
    val isVerified: Boolean,
    val avatar: String,
    val name: String,
    val username: String,
    val userStatus: String,
    val uuid: String?,
    val joinDate: Long?,
    val city: City?,
    val dateOfBirth: Long?,
    val gender: String?,
    val isPointHidden: Boolean,
): IDataView {
    /**
     * Nested for naming only; no property of MyProfileDataView holds a Balance or a FollowCount.
     */
    data class Balance(
        val gold: Int,
        val points: Int,
    )

    data class FollowCount(
        val followers: Int,
        val following: Int,
    )

    /**
     * Either field may be null independently.
     */
    data class City(
        val name: String?,
        val slug: String?,
    )
}
