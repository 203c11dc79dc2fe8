package media.idn.domain.model.virtualGift

/**
 * The period a gifter ranking covers; identifier is what the API takes.
 */
enum class GifterRankPeriod(val identifier: String) {
    ALL_TIME("all-time")
}
