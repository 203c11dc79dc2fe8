/*
 * Sealed set of container states: three data-object singletons, plus PageOnChanged, which records
 * whether the page change came from detail.
 */
package media.idn.news.presentation.detail.preview.container

sealed class NewsDetailPreviewContainerStatus {
    data object Idle : NewsDetailPreviewContainerStatus()

    data object Loading : NewsDetailPreviewContainerStatus()

    data class PageOnChanged(
        val isFromDetail: Boolean
    ) : NewsDetailPreviewContainerStatus()

    data object Success : NewsDetailPreviewContainerStatus()
}
