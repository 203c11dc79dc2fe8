/*
 * Performs the same lazy Koin lookup of IProfileRouter with the given parameters, but getRouter
 * reads the Lazy's value directly and the lookup's type is inferred from the property's declared
 * type.
 */
package media.idn.core.presentation.widget.profile

import media.idn.navigation.IProfileRouter
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.mp.KoinPlatformTools

class ProfileRouterHolderAlt(parametersDefinition: ParametersDefinition?) : KoinComponent {

    private val profileRouterLazy: Lazy<IProfileRouter> =
        lazy(KoinPlatformTools.defaultLazyMode()) {
            getKoin().get(
                qualifier = null,
                parameters = parametersDefinition
            )
        }

    fun getRouter(): IProfileRouter = profileRouterLazy.value
}
