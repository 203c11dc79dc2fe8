package media.idn.news.presentation.detailv2.container

import media.idn.core.base.IEffect

sealed class NewsDetailContainerV2Effect : IEffect {
    /**
     * The reader is shown how to swipe to the next article.
     */
    data object ShowSwipeSuggestion : NewsDetailContainerV2Effect()
}
