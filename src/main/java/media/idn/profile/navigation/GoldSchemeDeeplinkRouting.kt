package media.idn.profile.navigation

import android.content.Context
import media.idn.core.util.link.routing.IDNSchemeDeeplinkRoutingStrategy
import media.idn.navigation.IProfileRouter
import org.koin.core.component.inject

/**
 * A gold link opens the gold top-up page for a signed-in user, whatever its path.
 */
internal class GoldSchemeDeeplinkRouting : IDNSchemeDeeplinkRoutingStrategy() {

    val profileRouterLazy: Lazy<IProfileRouter> = inject()

    override fun route(
        context: Context,
        then: ((Boolean) -> Unit)?
    ) {
        // Top-up charges the signed-in account, so access is checked first.
        if (!checkAccess(context, then)) return

        profileRouterLazy.value.run {
            toGoldTopUp()
            navigate(context)
        }
    }
}
