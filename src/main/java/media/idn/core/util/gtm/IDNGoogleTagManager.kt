package media.idn.core.util.gtm

/**
 * The app's Google Tag Manager session: one per process ([instance], made on first need).
 * [publisherSlugs] are the publishers whose content also reports to their own tag container.
 */
class IDNGoogleTagManager {

    companion object {
        @Volatile
        var instance: IDNGoogleTagManager? = null

        val publisherSlugs: MutableSet<String> = mutableSetOf()
    }
}
