package media.idn.explore.presentation.exploredetail

/**
 * What an explore detail lists: the articles of a category (topic), of a tag (a "moment") or of a
 * publisher.
 */
enum class ExploreDetailScreen {
    CATEGORY,
    MOMENT,
    PUBLISHER
}
