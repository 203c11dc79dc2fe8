package media.idn.core.base

/**
 * A list item that holds one ad slot: its size in dp and its custom targeting pair.
 */
interface AdsDataView : IDataView {
    val width: Int
    val height: Int
    val target: Pair<String, String>
}
