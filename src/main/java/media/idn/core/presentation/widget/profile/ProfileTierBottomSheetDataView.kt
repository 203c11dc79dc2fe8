/*
 * Holds a profile's tier data: the user tier level, an optional streamer tier, optional frames,
 * and a badge with its colours.
 */
package media.idn.core.presentation.widget.profile

import media.idn.core.base.IDataView

data class ProfileTierBottomSheetDataView(
  val userTierLevel: Int,
  val streamerTierLevel: Int?,
  val avatarFrame: String?,
  val profileFrame: String?,
  val badge: Badge,
) : IDataView {
  data class Badge(
    val name: String,
    val icon: String,
    val bgColors: List<String>,
    val strokeColor: String?
  )
}
