package media.idn.domain.model.virtualGift

class GifterRank
