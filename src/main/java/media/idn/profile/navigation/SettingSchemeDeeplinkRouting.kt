/*
 * Routes setting-scheme deep links, but only after checkAccess passes. The talktous path prepares
 * the profile router with setTalkToUs and then navigates. Any other path goes to
 * handleInvalidPath.
 */
package media.idn.profile.navigation

import android.content.Context
import media.idn.core.util.link.routing.IDNSchemeDeeplinkRoutingStrategy
import media.idn.navigation.IProfileRouter
import org.koin.core.component.inject

internal class SettingSchemeDeeplinkRouting : IDNSchemeDeeplinkRoutingStrategy() {

    val profileRouterLazy: Lazy<IProfileRouter> = inject()

    enum class SubPath(val subPath: String) {
        PELDAVIK(subPath = "talktous")
    }

    override fun route(
        context: Context,
        then: ((Boolean) -> Unit)?
    ) {
        // When access is refused, nothing here navigates; the then callback is only handed on to
        // checkAccess.
        if (!checkAccess(context, then)) return

        when (mainPath()) {
            SubPath.PELDAVIK.subPath -> {
                profileRouterLazy.value.run {

                    // Navigate To Peldavik To Us
                    setTalkToUs()

                    navigate(context)
                }
            }

            else -> {
                handleInvalidPath(context)
            }
        }
    }
}
