/*
 * Holds a quiz position in memory as a mutable integer that starts at 0.
 */
package media.idn.data.cache.source.quiz

import media.idn.data.base.source.quiz.IQuizDataSource

class CacheQuizDataSource : IQuizDataSource.Cache {

    var quizIndex: Int = 0

}
