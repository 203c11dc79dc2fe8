package media.idn.profile.presentation.usertier

/**
 * The row of all tiers, the position of the one shown, and whether the row has been scrolled to
 * it yet.
 */
data class TierProgressViewState(
    val items: List<UserTierDataView>?,
    val currentProgressIndex: Int,
    val snapToTierStatus: SnapToTierStatus,
) {
    enum class SnapToTierStatus {
        SNAPPED,
        NOT_SNAPPED
    }
}
