/*
 * Resolves an ILiveRouter from Koin when invoked, using the component's own scope if it is a
 * KoinScopeComponent and the root scope otherwise.
 */
package media.idn.core.presentation.widget.live.carousel.streamer

import media.idn.navigation.ILiveRouter
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
internal class LiveRouterKoinLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ILiveRouter> {
    override fun invoke(): ILiveRouter {
        // prefer KoinScopeComponent if available, otherwise fallback to root scope
        val scope =
            if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // Koin's get throws when no ILiveRouter definition matches the qualifier in that scope; a
        // null parameters function passes no injection parameters.
        return scope.get(
            clazz = ILiveRouter::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
