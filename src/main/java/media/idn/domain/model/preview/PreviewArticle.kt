package media.idn.domain.model.preview

class PreviewArticle
