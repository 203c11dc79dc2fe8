package media.idn.live.presentation.create

/**
 * Where the stream comes from: the phone's camera, or an external encoder such as OBS. The order
 * is the order of the create screen's pages.
 */
enum class LiveChannel {
    DIRECT,
    EXTERNAL_TOOLS
}
