/*
 * Holds an IMainRouter that is resolved from Koin on first access, through
 * OnCreateMainRouterProvider, with no qualifier and with the optional parameter function it was
 * given.
 */
package media.idn.overview.presentation.pagetype

import media.idn.navigation.IMainRouter
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.mp.KoinPlatformTools

class OnCreateMainRouterLazy(function: (() -> ParametersHolder)?) : KoinComponent {
	val router: IMainRouter by lazy(
		KoinPlatformTools.defaultLazyMode(),
		OnCreateMainRouterProvider(this, null, function)
	)
}
