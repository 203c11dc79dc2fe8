package media.idn.domain.model.quiz

class Quiz
