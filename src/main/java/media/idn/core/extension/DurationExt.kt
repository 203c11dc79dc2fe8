package media.idn.core.extension

/** A length in seconds as H:MM:SS, e.g. 3725 -> "1:02:05". */
fun Long.formatDuration(): String =
    "%d:%02d:%02d".format(this / 3600, this % 3600 / 60, this % 60)
