package media.idn.core.extension

/** [text] cut to [maxLength] characters with an ellipsis when it is longer, e.g. a name on a strip. */
fun truncateText(maxLength: Int, text: String): String =
    if (text.length <= maxLength) text else text.take(maxLength).trimEnd() + "…"
