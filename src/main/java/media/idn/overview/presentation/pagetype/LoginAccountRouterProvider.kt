/*
 * Resolves an IAccountRouter from Koin each time it is invoked. A KoinScopeComponent uses its own
 * scope and any other component falls back to the root scope, and the stored qualifier and
 * parameter function are passed through.
 */
package media.idn.overview.presentation.pagetype

import media.idn.navigation.IAccountRouter
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class LoginAccountRouterProvider(
	private val component: KoinComponent,
	private val qualifier: Qualifier?,
	private val function: (() -> ParametersHolder)?
) : () -> IAccountRouter {
	override fun invoke(): IAccountRouter =
		(if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(
			qualifier, function
		)
}
