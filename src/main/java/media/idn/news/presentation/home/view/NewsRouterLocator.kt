/*
 * Lazily looks up an INewsRouter through Koin the first time lazyNewsRouter.value is read, so
 * building the locator alone does no lookup.
 */
package media.idn.news.presentation.home.view

import media.idn.navigation.INewsRouter
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.mp.KoinPlatformTools

@OptIn(KoinInternalApi::class)
internal class NewsRouterLocator(parameters: ParametersDefinition? = null) : KoinComponent {
    // Resolves from the component's own scope when it has one, else from the root scope.
    val lazyNewsRouter: Lazy<INewsRouter> = lazy(KoinPlatformTools.defaultLazyMode()) {
        val component: KoinComponent = this
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        // The lookup uses no qualifier and passes on the constructor's parameters, which are null
        // unless a caller supplies them.
        scope.get<INewsRouter>(null, parameters)
    }
}
