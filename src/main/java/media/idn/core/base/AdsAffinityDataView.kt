package media.idn.core.base

/**
 * An ad row that also names the ad unit used for affinity targeting.
 */
interface AdsAffinityDataView {
    val affinityAdUnitId: String
}
