package media.idn.domain.model.article

class ArticleModel
