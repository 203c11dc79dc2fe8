package media.idn.quiz

import android.app.Application
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import media.idn.data.DataKoinRule
import media.idn.data.di.quizDataModule
import media.idn.database.IDNDatabase
import media.idn.database.di.databaseModule
import media.idn.domain.model.Result
import media.idn.domain.repository.quiz.IQuizRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuizDataTest {

    @get:Rule
    val data = DataKoinRule(quizDataModule, databaseModule)

    private val quizzes get() = data.koin.get<IQuizRepository>()

    @Test
    fun quizComesWithQuestionsResultsAndRelated() = runBlocking {
        val quiz = (quizzes.quiz("qz-ibukota", 2).first() as Result.Success).data

        assertEquals("trivia", quiz.type)
        assertEquals(3, quiz.body?.data?.questions?.size)
        assertEquals(listOf(0, 50, 100), quiz.body?.data?.finalResult?.map { it.percent })
        assertEquals("tebak-lagu", quiz.relatedQuiz.first().slug)
        assertEquals("idn-times", quiz.publisher?.slug)
        assertEquals(2, quiz.counter)
    }

    @Test
    fun latestListIsKeptInTheDatabase() = runBlocking {
        val list = (quizzes.latest(1).first() as Result.Success).data
        val rows = data.koin.get<IDNDatabase>().openHelper.readableDatabase
            .query("SELECT slug FROM QuizHomeEntity ORDER BY id").use { c ->
                generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
            }

        assertEquals(listOf("tebak-lagu", "tebak-mood", "tipe-liburan", "ibu-kota-dunia"), list.map { it.slug })
        assertEquals(list.map { it.slug }, rows)
    }
}
