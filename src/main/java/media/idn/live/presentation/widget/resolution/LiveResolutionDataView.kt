/*
 * Names a resolution by its label; equality compares labels.
 */
package media.idn.live.presentation.widget.resolution

data class LiveResolutionDataView(val resolution: String) {
    companion object {
        val AUTO = LiveResolutionDataView("Auto")
    }
}
