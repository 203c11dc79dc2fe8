package media.idn.domain.model.common

class ContentStatic
