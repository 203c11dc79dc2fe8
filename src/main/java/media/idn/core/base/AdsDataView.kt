package media.idn.core.base

/**
 * A list row that holds an ad slot: its size in dp and its custom targeting pair.
 */
interface AdsDataView : IDataView {
    val width: Int
    val height: Int
    val target: Pair<String, String>
}
