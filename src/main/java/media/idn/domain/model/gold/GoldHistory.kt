package media.idn.domain.model.gold

class GoldHistory
