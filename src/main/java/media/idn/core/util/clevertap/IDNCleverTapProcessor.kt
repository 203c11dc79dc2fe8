package media.idn.core.util.clevertap

import android.content.Context
import media.idn.core.util.link.IDNLinkHandler
import media.idn.navigation.ILegacyRouter

/**
 * Acts on what a CleverTap message carries when the user taps it (an in-app button or a push):
 * its link is opened, and a message without a link opens the home screen.
 */
class IDNCleverTapProcessor(
    private val context: Context,
    private val legacyRouter: ILegacyRouter,
    private val linkHandler: IDNLinkHandler,
) {

    fun process(payload: Map<String, Any?>?) {
        val link = LINK_KEYS.firstNotNullOfOrNull { key ->
            payload?.get(key)?.toString()?.takeIf { it.isNotBlank() }
        }
        if (link != null) {
            linkHandler.openLink(context, link)
        } else {
            legacyRouter.openHome(context) {}
        }
    }

    companion object {
        /** Where a message keeps its link: CleverTap's deep link key, then the app's own keys. */
        private val LINK_KEYS = listOf("wzrk_dl", "deeplink", "url")
    }
}
