package media.idn.norberia.presentation.widget.resolution

data class NorbeRiaResolutionDataView(
    val resolution: Int
) {
    companion object {
        /**
         * DEFAULT uses resolution 0, the same value as
         * NorbeRiaResolutionBottomSheet.initialIndex.
         */
        val DEFAULT = NorbeRiaResolutionDataView(0)
    }
}
