package media.idn.domain.model.live

/**
 * A video resolution: width is the short side and height the long side, in pixels.
 */
enum class LiveStreamQuality(val value: String, val width: Int, val height: Int) {
    SD("sd", 480, 854),
    HD("hd", 720, 1280);

    /**
     * The frame height this quality gives a video of the given orientation.
     */
    fun getEffectiveHeight(orientation: LiveStreamVideoOrientation): Int = when (orientation) {
        LiveStreamVideoOrientation.PORTRAIT -> height
        LiveStreamVideoOrientation.LANDSCAPE -> width
    }

    companion object {
        fun byValue(value: String?): LiveStreamQuality? =
            entries.find { it.value.equals(value, ignoreCase = true) }
    }
}
