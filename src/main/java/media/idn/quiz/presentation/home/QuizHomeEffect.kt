/*
 * The effect type of the quiz home view model; QuizHomeViewModel sends none.
 */
package media.idn.quiz.presentation.home

import media.idn.core.base.IEffect

sealed class QuizHomeEffect : IEffect
