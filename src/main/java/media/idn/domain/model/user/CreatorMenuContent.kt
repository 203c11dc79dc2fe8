package media.idn.domain.model.user

class CreatorMenuContent
