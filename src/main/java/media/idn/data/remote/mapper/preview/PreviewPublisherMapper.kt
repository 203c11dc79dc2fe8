/*
 * Reduces a preview article's publisher entry to just its name, fitting PreviewArticleMapper's
 * publisherMapper type.
 */
package media.idn.data.remote.mapper.preview

import media.idn.data.remote.model.preview.PreviewArticleResponse

class PreviewPublisherMapper : (PreviewArticleResponse.Named) -> String {
    override fun invoke(response: PreviewArticleResponse.Named): String = response.name
}
