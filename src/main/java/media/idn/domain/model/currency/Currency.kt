package media.idn.domain.model.currency

class Currency
