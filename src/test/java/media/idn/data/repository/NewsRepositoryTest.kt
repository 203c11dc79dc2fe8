package media.idn.data.repository

import android.app.Application
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import media.idn.data.DataKoinRule
import media.idn.data.di.newsArticleDataModule
import media.idn.domain.model.Result
import media.idn.domain.model.ResultError
import media.idn.domain.repository.article.IArticleRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsRepositoryTest {

    @get:Rule
    val data = DataKoinRule(newsArticleDataModule)

    private val articles get() = data.koin.get<IArticleRepository>()

    @Test
    fun previewStartsWithTheChosenArticleAndDetailCarriesItsBody() = runBlocking {
        val preview = articles.getPreviewArticleByUuid("art-3", "latest", 4).first() as Result.Success
        val detail = articles.getArticle("article-14", null, null, null) as Result.Success
        val related = articles.getRelatedArticle("article-14", null).first() as Result.Success

        assertEquals(listOf("article-3", "article-14", "article-13", "article-12"), preview.data.map { it.slug })
        assertTrue(detail.data.content.orEmpty().contains("<h2>What changed</h2>"))
        assertEquals(listOf("Budi Santoso", "Citra"), detail.data.editorial?.map { it.name })
        assertEquals(listOf("article-13", "article-12"), related.data.map { it.slug })
    }

    @Test
    fun anUnknownArticleIsAnEmptyResult() = runBlocking {
        val missing = articles.getArticle("no-such-article", null, null, null) as Result.Error

        assertEquals(ResultError.EMPTY, missing.type)
    }
}
