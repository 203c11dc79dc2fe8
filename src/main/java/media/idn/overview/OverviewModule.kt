/*
 * Registers the overview screen's Koin definitions: a factory that builds a new OverviewConfig on
 * each request, and the two view models that are built from it and from the overview repository.
 */
package media.idn.overview

import media.idn.domain.interactor.appConfig.OverviewConfig
import media.idn.domain.repository.appconfig.IAppConfigRepository
import media.idn.domain.repository.overview.IOverviewRepository
import media.idn.overview.presentation.container.OverviewContainerViewModel
import media.idn.overview.presentation.pagetype.OverviewPageViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

val overviewModule = module {
  factory {
    OverviewConfig(appConfigRepository = get<IAppConfigRepository>())
  }

  viewModel {
    OverviewContainerViewModel(overviewConfig = get<OverviewConfig>())
  }

  // Both repositories are looked up with get, so creation fails unless another loaded module
  // declares them.
  viewModel {
    OverviewPageViewModel(repository = get<IOverviewRepository>())
  }
}
