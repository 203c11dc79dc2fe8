package media.idn.domain.model.search

class SearchContent
