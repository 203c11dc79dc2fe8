/*
 * A function object that maps a guideline podcast response to GuidelinePodcast, passing title,
 * media url, podcast url and release date through.
 */
package media.idn.data.remote.mapper.user

import media.idn.data.remote.model.user.GuidelinePodcastResponse
import media.idn.domain.model.user.GuidelinePodcast

class WriterGuidelinePodcastMapper : (GuidelinePodcastResponse) -> GuidelinePodcast {
    override fun invoke(response: GuidelinePodcastResponse): GuidelinePodcast =
        GuidelinePodcast(response.title, response.mediaUrl, response.podcastUrl, response.releaseDate)
}
