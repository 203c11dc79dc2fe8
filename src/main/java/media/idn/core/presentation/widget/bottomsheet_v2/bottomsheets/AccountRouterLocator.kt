/*
 * Looks up IAccountRouter from Koin lazily, once per locator instance, and returns that cached
 * router on each call.
 */
package media.idn.core.presentation.widget.bottomsheet_v2.bottomsheets

import media.idn.navigation.IAccountRouter
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.mp.KoinPlatformTools

internal class AccountRouterLocator : KoinComponent {
  /**
   * Koin resolves the router on the first getRouter call, not when the locator is constructed.
   */
  private val lazyRouter: IAccountRouter by lazy(KoinPlatformTools.defaultLazyMode()) {
    this@AccountRouterLocator.get<IAccountRouter>()
  }

  fun getRouter(): IAccountRouter = lazyRouter
}
