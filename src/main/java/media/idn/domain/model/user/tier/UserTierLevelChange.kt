package media.idn.domain.model.user.tier

/**
 * A pushed notice that the user's tier level went up or down.
 */
data class UserTierLevelChange(
    val type: LevelChangeType,
    val levelTier: Int,
    val message: String?,
) {
    enum class LevelChangeType {
        UP,
        DOWN
    }
}
