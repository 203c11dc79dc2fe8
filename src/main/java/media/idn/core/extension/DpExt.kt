package media.idn.core.extension

/** These density-independent pixels in pixels. */
val Int.dp: Int
    get() = dpToPx()
