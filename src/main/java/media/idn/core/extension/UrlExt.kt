package media.idn.core.extension

/**
 * A link as typed or shared, made into an absolute address: trimmed, with https:// added when it
 * names no scheme.
 */
fun String.normalizeUrl(): String {
    val url = trim()
    return if (url.contains("://")) url else "https://" + url.removePrefix("//")
}
