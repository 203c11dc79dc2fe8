package media.idn.explore.presentation.search.member
