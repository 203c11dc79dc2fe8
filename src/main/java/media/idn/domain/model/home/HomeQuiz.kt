package media.idn.domain.model.home

class HomeQuiz
