/*
 * Works as a function object that looks up an IShortMovieRouter from Koin with an optional
 * qualifier and parameters. Each call performs a fresh lookup, so any caching is up to the caller,
 * such as NorbeRiaRouterHolder's lazy.
 */
package media.idn.shortmovie.presentation.home

import media.idn.navigation.IShortMovieRouter
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class NorbeRiaRouterResolver(
    private val component: KoinComponent,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null
) : () -> IShortMovieRouter {

    /**
     * The opt-in is needed because the root-scope fallback goes through Koin's internal
     * scopeRegistry.
     */
    @OptIn(KoinInternalApi::class)
    // Resolves from the component's own scope, falling back to the root scope
    override operator fun invoke(): IShortMovieRouter =
        ((component as? KoinScopeComponent)?.scope ?: component.getKoin().scopeRegistry.rootScope)
            .get(qualifier, parameters)
}
