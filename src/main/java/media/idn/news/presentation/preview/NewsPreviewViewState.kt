/*
 * Defines the states of the news preview screen: loading, an error holding a ResultError, and
 * success variants that each wrap a NewsPreviewDataView; being sealed, an exhaustive when over it
 * must cover every variant.
 */
package media.idn.news.presentation.preview

import media.idn.core.base.IViewState
import media.idn.domain.model.ResultError

sealed class NewsPreviewViewState : IViewState {
    object Loading : NewsPreviewViewState()
    /**
     * message defaults to null, so an error may carry only its type.
     */
    data class Error(val type: ResultError, val message: String? = null) : NewsPreviewViewState()
    data class SuccessLoadPreview(val data: NewsPreviewDataView) : NewsPreviewViewState()
    /**
     * These suffixed variants hold the same payload as SuccessLoadPreview; only the subclass tells
     * them apart.
     */
    data class SuccessLoadPreviewPending(val data: NewsPreviewDataView) : NewsPreviewViewState()
    data class SuccessLoadPreviewReject(val data: NewsPreviewDataView) : NewsPreviewViewState()
    data class SuccessLoadPreviewDraft(val data: NewsPreviewDataView) : NewsPreviewViewState()
    data class SuccessLoadPreviewRevision(val data: NewsPreviewDataView) : NewsPreviewViewState()
    data class SuccessLoadPreviewPublished(val data: NewsPreviewDataView) : NewsPreviewViewState()
}
