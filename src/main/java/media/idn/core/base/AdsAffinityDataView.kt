package media.idn.core.base

/**
 * An ad slot that falls back to the affinity ad unit when its own unit has no fill.
 */
interface AdsAffinityDataView {
    val affinityAdUnitId: String
}
