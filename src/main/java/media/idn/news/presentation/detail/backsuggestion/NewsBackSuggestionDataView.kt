package media.idn.news.presentation.detail.backsuggestion

/**
 * Data view for suggestion article to be displayed to RecyclerView in {@link media.idn.news.presentation.detail.backsuggestion.NewsBackSuggestionDialogFragment}
 *
 * @param [slug] slug of news
 * @param [uuid] unique id of news
 * @param [title] string of news's title
 * @param [cover] cover image of news
 * @param [isAdult] boolean of status is an adult or not
 * @param [publisher] data view for publisher
 * */
data class NewsBackSuggestionDataView(
    val slug : String,
    val uuid : String,
    val title : String,
    val cover : String,
    val isAdult : Boolean,
    val publisher : Publisher
) {
    /**
     * Publisher is a data class as well, so its fields count in the parent's equals and hashCode,
     * which the adapter's diff compares.
     */
    data class Publisher(
        val slug : String,
        val imageLight : String,
        val imageDark : String
    )
}
