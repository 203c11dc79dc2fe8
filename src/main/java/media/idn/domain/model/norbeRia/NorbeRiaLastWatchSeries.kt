/*
 * Holds one series' continue-watching state: the last watched episode index, the playback offset
 * in milliseconds, and an optional set of watched episode indexes.
 */
package media.idn.domain.model.norbeRia

data class NorbeRiaLastWatchSeries(
    val uuid: String,
    val slug: String,
    val title: String,
    val part: String?,
    val tags: List<String>,
    val label: String?,
    val cover: String,
    val indexLastWatched: Int,
    val playbackPositionMs: Long,
    val watchedEpisodeIndexes: Set<Int>? = null,
    val updatedAt: Long?,
    val publishAt: Long?,
)
