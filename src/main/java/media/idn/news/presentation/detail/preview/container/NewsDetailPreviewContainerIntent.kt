/*
 * Declares the container's two intents; the sealed parent lets a `when` over them stay exhaustive.
 */
package media.idn.news.presentation.detail.preview.container

import media.idn.core.base.IIntent

sealed class NewsDetailPreviewContainerIntent : IIntent {

    data class Init(
        val uuid: String?,
        val key: String?,
        val link: String?,
        val publisher: String?,
        val sourceType: String?,
    ) : NewsDetailPreviewContainerIntent()

    /**
     * Omitting isFromDetail reports the page change as not coming from detail.
     */
    data class SetPageSelected(
        val position: Int,
        val isFromDetail: Boolean = false,
    ) : NewsDetailPreviewContainerIntent()
}
