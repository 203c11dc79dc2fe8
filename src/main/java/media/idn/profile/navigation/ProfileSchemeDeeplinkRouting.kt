/*
 * Routes profile-scheme deep links. A link carrying a user or uuid query opens that public
 * profile. Otherwise the first path segment picks the own-profile tab, the rank screen or the
 * subscription detail, and any other path goes to handleInvalidPath. Both routers come from Koin
 * as Lazy values, so each is resolved on its first .value and not when the strategy is built.
 * Every branch configures IProfileRouter first and then calls navigate(context), so the setter has
 * to run before navigate.
 */
package media.idn.profile.navigation

import android.content.Context
import media.idn.core.util.link.routing.IDNSchemeDeeplinkRoutingStrategy
import media.idn.navigation.IMainRouter
import media.idn.navigation.IProfileRouter
import media.idn.navigation.MainTab
import org.koin.core.component.inject

internal class ProfileSchemeDeeplinkRouting : IDNSchemeDeeplinkRoutingStrategy() {

    val profileRouterLazy: Lazy<IProfileRouter> = inject()
    val mainRouterLazy: Lazy<IMainRouter> = inject()

    /**
     * Matching compares each subPath string with mainPath(); the enum constant names play no part
     * in matching.
     */
    enum class SubPath(val subPath: String) {
        ME(subPath = "me"),
        LEVEL(subPath = "level"),
        SUBSCRIPTION_DETAIL(subPath = "subscription")
    }

    override fun route(
        context: Context,
        then: ((Boolean) -> Unit)?
    ) {
        val user = uri?.getQueryParameter("user")
        val uuid = uri?.getQueryParameter("uuid")

        // Without a user or uuid query, the target is picked from the path
        if (user == null && uuid == null) {
            when (mainPath()) {
                SubPath.ME.subPath -> {
                    if (checkAccess(context, then)) {
                        mainRouterLazy.value.run {

                            // Select Tab Profile
                            selectTab(MainTab.MY_PROFILE)

                            openMain(context, true)

                        }
                    }
                }

                SubPath.LEVEL.subPath -> {
                    if (checkAccess(context, then)) {
                        // The level comes from the second entry of dataPath. When it is absent,
                        // setRank(null) is used. For example, "5" gives setRank(5), while "abc"
                        // fails toIntOrNull and goes to handleInvalidPath with an early return.
                        when (val level = dataPath.getOrNull(1)) {
                            null -> {
                                // Navigate To Rank
                                getProfileRouter().setRank(null)

                                getProfileRouter().navigate(context)
                            }

                            else -> {
                                val levelInt = level.toIntOrNull()

                                if (levelInt == null) {
                                    handleInvalidPath(context)
                                    return
                                }

                                // Navigate To Rank
                                getProfileRouter().setRank(levelInt)

                                getProfileRouter().navigate(context)
                            }
                        }
                    }
                }

                // Unlike the me and level paths, this path is not gated by checkAccess.
                SubPath.SUBSCRIPTION_DETAIL.subPath -> {
                    // Navigate To Subscription Detail
                    getProfileRouter().toSubscription()

                    getProfileRouter().navigate(context)
                }

                // Handle Invalid Path
                else -> {
                    handleInvalidPath(context)
                }
            }
        } else {
            // Either query alone is enough to reach this branch. Both are passed on as they are,
            // one possibly null, and the path is not looked at.
            getProfileRouter().openPublicProfile(
                uuid = uuid,
                user = user
            )

            getProfileRouter().navigate(context)
        }
    }

    fun getProfileRouter(): IProfileRouter = profileRouterLazy.value
}
