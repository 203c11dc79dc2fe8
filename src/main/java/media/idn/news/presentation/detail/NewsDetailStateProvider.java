/*
 * Returns one of the detail view model's use cases, chosen by kind. Kind 0 gives newsDetail, 1
 * gives relatedNews, 2 gives comments, and any other value gives reactions.
 */
package media.idn.news.presentation.detail;

import kotlin.jvm.functions.Function0;

public final class NewsDetailStateProvider implements Function0 {
    // Selects which view model dependency invoke() returns
    public final int kind;
    public final NewsDetailViewModel viewModel;

    public NewsDetailStateProvider(NewsDetailViewModel newsDetailViewModel, int kind) {
        this.kind = kind;
        this.viewModel = newsDetailViewModel;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        NewsDetailViewModel newsDetailViewModel = this.viewModel;
        // Each call reads viewModel.useCases at that moment instead of caching the result at
        // construction.
        switch (kind) {
            case 0:
                return newsDetailViewModel.useCases.newsDetail;
            case 1:
                return newsDetailViewModel.useCases.relatedNews;
            case 2:
                return newsDetailViewModel.useCases.comments;
            default:
                return newsDetailViewModel.useCases.reactions;
        }
    }
}
