package media.idn.domain.model.editor

class EditorArticle
