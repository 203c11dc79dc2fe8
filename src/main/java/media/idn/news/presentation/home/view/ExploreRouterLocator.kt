/*
 * Lazily looks up an IExploreRouter through Koin the first time lazyExploreRouter.value is read,
 * passing the optional parameters on to the lookup.
 */
package media.idn.news.presentation.home.view

import media.idn.navigation.IExploreRouter
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.mp.KoinPlatformTools

@OptIn(KoinInternalApi::class)
internal class ExploreRouterLocator(parameters: ParametersDefinition? = null) : KoinComponent {
    // Resolves from the component's own scope when it has one, else from the root scope.
    val lazyExploreRouter: Lazy<IExploreRouter> = lazy(KoinPlatformTools.defaultLazyMode()) {
        val component: KoinComponent = this
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        // No qualifier is given, so the unqualified IExploreRouter definition is used, with the
        // constructor's parameters passed on (null when omitted).
        scope.get<IExploreRouter>(null, parameters)
    }
}
