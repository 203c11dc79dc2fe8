package media.idn.domain.model.user.tier

class UserTierLevelChange {
    enum class LevelChangeType {
        UP,
        DOWN
    }
}
