/*
 * Builds one level 1 streamer tier whose button color list holds two hex colors and whose text
 * color is null.
 */
package media.idn.domain

import media.idn.domain.model.user.streamer.StreamerTier

private val streamerTier: StreamerTier = StreamerTier(
    level = 1,
    name = "Streamer",
    icon = "https://cdn.example/content-images/tier/20230923/icon-streamer.jpg",
    color = StreamerTier.Color(
        buttonColor = listOf("#662B25", "#B55F34"),
        textColor = null
    )
)
