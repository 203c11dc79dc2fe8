package media.idn.videoPlayer

/**
 * The tracks a loaded video offers: its video qualities (by height), audio languages and subtitle
 * languages, the one the stream marks as default flagged.
 */
data class VideoTrackInfo(
    val qualities: List<Quality>,
    val audioLanguages: List<Language>,
    val subtitleLanguages: List<Subtitle>,
) {
    data class Quality(val resolution: Int)

    data class Language(val language: String, val languageName: String)

    data class Subtitle(val language: String, val languageName: String, val isDefault: Boolean)
}
