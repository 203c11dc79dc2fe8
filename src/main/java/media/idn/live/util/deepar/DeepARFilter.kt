package media.idn.live.util.deepar

/** A camera effect the streamer can pick: its id and the name shown for it. */
interface DeepARFilter {
    val uuid: String
    val name: String
}
