package media.idn.core.base

/**
 * A value that is drawn as a placeholder while showSkeleton is true.
 */
interface SkeletonDataView : IDataView {
    val showSkeleton: Boolean
}
