package media.idn.domain.model

enum class IDNCurrency {
    GOLD,
    POINTS,
    UNKNOWN
}
