/*
 * Video orientation; LiveStreamQuality.getEffectiveHeight uses it to choose the frame height.
 */
package media.idn.domain.model.live

enum class LiveStreamVideoOrientation {
    LANDSCAPE,
    PORTRAIT
}
