package media.idn.core.extension.shimmerloading

/** The corner radius, in dp, of the shimmer's placeholder shapes. */
enum class ShimmerCornerRadius(val dp: Float) {
    CORNER_RADIUS_8(8f),
}
