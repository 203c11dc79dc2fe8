/*
 * Podcast guideline row: title, media and podcast URLs, release date.
 */
package media.idn.profile.presentation.guideline.view

data class WriterGuidelinePodcastDataView(
    val title: String,
    val mediaUrl: String,
    val podcastUrl: String,
    val releaseDate: Long,
) : IWriterGuidelineDataView
