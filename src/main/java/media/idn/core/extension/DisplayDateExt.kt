package media.idn.core.extension

/** A time (epoch milliseconds) as content shows its date: "3 Juni 2024, 09:00 WIB". */
fun Long.toDisplayDate(): String = formatDate("d MMMM yyyy, HH:mm") + " WIB"
