/*
 * Lazily resolves an IShortMovieRouter the first time instance is read, using Koin's default lazy
 * mode, the given parameters and no qualifier.
 */
package media.idn.shortmovie.presentation.home

import media.idn.navigation.IShortMovieRouter
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.mp.KoinPlatformTools

class NorbeRiaRouterHolder(parameters: ParametersDefinition?) : KoinComponent {
    val instance: IShortMovieRouter by lazy(
        KoinPlatformTools.defaultLazyMode(),
        NorbeRiaRouterResolver(this, null, parameters)
    )
}
