/*
 * Holds an IAccountRouter that is resolved from Koin on first access, through
 * LoginAccountRouterProvider, with no qualifier and with the optional parameter function it was
 * given.
 */
package media.idn.overview.presentation.pagetype

import media.idn.navigation.IAccountRouter
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.mp.KoinPlatformTools

class LoginAccountRouterLazy(function: (() -> ParametersHolder)?) : KoinComponent {
	val router: IAccountRouter by lazy(
		KoinPlatformTools.defaultLazyMode(),
		LoginAccountRouterProvider(this, null, function)
	)
}
