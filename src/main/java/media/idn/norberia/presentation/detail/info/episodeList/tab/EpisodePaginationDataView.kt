/*
 * One pagination tab, holding its label and selection flag.
 */
package media.idn.norberia.presentation.detail.info.episodeList.tab

data class EpisodePaginationDataView(
    val title: String,
    val isSelected: Boolean
)
