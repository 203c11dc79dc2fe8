package media.idn.core.extension

/** This many dp in pixels, with the system display density. */
val Int.dp: Int
    get() = dpToPx()
