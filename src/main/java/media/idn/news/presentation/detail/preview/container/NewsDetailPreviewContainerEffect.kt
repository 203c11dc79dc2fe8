/*
 * Defines the one-off events the preview container view model emits for the fragment to act on
 * once. They cover leaving the screen, showing an error toast, and opening a URL or a quiz slug.
 */
package media.idn.news.presentation.detail.preview.container

import media.idn.core.base.IEffect

sealed class NewsDetailPreviewContainerEffect : IEffect {
  data object NavigateToHome : NewsDetailPreviewContainerEffect()
  data object Error : NewsDetailPreviewContainerEffect()
  data class NavigateToInAppBrowser(val url: String) : NewsDetailPreviewContainerEffect()
  data class NavigateToQuizDetail(val slug: String) : NewsDetailPreviewContainerEffect()
}
