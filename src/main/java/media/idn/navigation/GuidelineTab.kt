package media.idn.navigation

/**
 * Tabs of the writer guideline; value is the tab title and the ordinal its pager position.
 */
enum class GuidelineTab(val value: String) {
    ARTICLES("Artikel"),
    PODCAST("Podcast"),
    FAQ("FAQ")
}
