package media.idn.domain.model.editor

class EditorTopic
