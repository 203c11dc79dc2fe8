package media.idn.domain.model.virtualGift

enum class GifterRankPeriod {
    ALL_TIME
}
