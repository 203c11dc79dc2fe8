/*
 * Reduces a preview article's cover to its url string, the form that PreviewArticleMapper's
 * coverMapper takes.
 */
package media.idn.data.remote.mapper.preview

import media.idn.data.remote.model.preview.PreviewArticleResponse

class PreviewCoverMapper : (PreviewArticleResponse.Cover) -> String {
    override fun invoke(response: PreviewArticleResponse.Cover): String = response.url
}
