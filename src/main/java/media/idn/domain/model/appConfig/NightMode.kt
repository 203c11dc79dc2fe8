package media.idn.domain.model.appConfig

class NightMode
