package media.idn.quiz.presentation.home.view
