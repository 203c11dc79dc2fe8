/*
 * Four color resource IDs for styling a status card, marked ColorRes so lint checks them.
 */
package media.idn.profile.presentation.profile.mypage

import androidx.annotation.ColorRes

data class StatusCardColor(
    @param:ColorRes val background: Int,
    @param:ColorRes val activeStatus: Int,
    @param:ColorRes val title: Int,
    @param:ColorRes val message: Int,
)
