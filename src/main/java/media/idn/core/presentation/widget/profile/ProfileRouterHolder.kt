/*
 * Resolves IProfileRouter from Koin on the first getProfileRouter call, with the given parameters
 * (or none when null), and returns that same instance on every later call from this holder.
 */
package media.idn.core.presentation.widget.profile

import media.idn.navigation.IProfileRouter
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.mp.KoinPlatformTools

class ProfileRouterHolder(parametersDefinition: ParametersDefinition?) : KoinComponent {

  private val profileRouterLazy: Lazy<IProfileRouter> = lazy(KoinPlatformTools.defaultLazyMode()) {
    getKoin().get<IProfileRouter>(
      qualifier = null,
      parameters = parametersDefinition
    )
  }

  fun getProfileRouter(): IProfileRouter {
    val value: IProfileRouter by profileRouterLazy
    return value
  }
}
