package media.idn.norberia.presentation.detail.info.episodeList.tab

/**
 * Helper enum that representing view's state for declaring payloads explicitly
 */
enum class TabState {
    /**
     * Payload from the diff callback that lets the adapter restyle a tab without a full rebind.
     */
    SELECTED,
    NOT_SELECTED
}
