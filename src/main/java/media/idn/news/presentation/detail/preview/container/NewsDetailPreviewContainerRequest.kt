/*
 * Nests two empty marker classes, so only their type distinguishes a request.
 */
package media.idn.news.presentation.detail.preview.container

class NewsDetailPreviewContainerRequest {

    class OnScaleRequest

    class OnClickRequest
}
