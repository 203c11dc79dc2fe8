/*
 * Supplies home view model dependencies on demand. Kind 0 returns the homeConfig use case. Any
 * other kind returns whether open search is enabled, as judged by the openSearchConfig use case.
 */
package media.idn.news.presentation.home;

import kotlin.jvm.functions.Function0;

import media.idn.domain.interactor.article.config.GetArticleOpenSearchConfig;

public final class NewsHomeSearchConfigProvider implements Function0 {
    // Selects which view model dependency invoke() returns
    public final int kind;
    public final NewsHomeViewModel viewModel;

    public NewsHomeSearchConfigProvider(NewsHomeViewModel newsHomeViewModel, int kind) {
        this.kind = kind;
        this.viewModel = newsHomeViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.viewModel.useCases.homeConfig;
            default:
                // The check is made on each call to invoke(), not once at construction.
                return GetArticleOpenSearchConfig.isOpenSearchEnabled(this.viewModel.useCases.openSearchConfig);
        }
    }
}
