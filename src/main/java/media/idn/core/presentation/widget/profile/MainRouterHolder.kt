/*
 * Resolves IMainRouter from Koin on the first getRouter call, passing the given parameters (or
 * none when null), and returns that same instance on every later call from this holder.
 */
package media.idn.core.presentation.widget.profile

import media.idn.navigation.IMainRouter
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.mp.KoinPlatformTools

class MainRouterHolder(parametersDefinition: ParametersDefinition?) : KoinComponent {
    private val routerLazy: Lazy<IMainRouter> = lazy(KoinPlatformTools.defaultLazyMode()) {
        getKoin().get<IMainRouter>(
            qualifier = null,
            parameters = parametersDefinition,
        )
    }

    fun getRouter(): IMainRouter {
        val value: IMainRouter by routerLazy
        return value
    }
}
