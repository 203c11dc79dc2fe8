/*
 * Maps a recommendation tag item to its label text by returning the tag's name unchanged.
 */
package media.idn.norberia.presentation.detail.info.synopsis.adapter

class TagLabelSelector: (NorbeRiaRecommendationDataView.Item.Tag) -> String {
    override fun invoke(tag: NorbeRiaRecommendationDataView.Item.Tag): String {
        return tag.name
    }
}
