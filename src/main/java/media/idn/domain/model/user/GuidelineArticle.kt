package media.idn.domain.model.user

class GuidelineArticle
