/*
 * Checks the common repository against the backend: static content, link classification and
 * announcements. It also checks the speed repository's download measurement. getContentType takes
 * a slug and a full URL and returns what kind of content they point at. A speed measurement comes
 * back either as a positive Success or as a NETWORK error.
 */
package media.idn.data.repository

import android.app.Application
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import media.idn.data.DataKoinRule
import media.idn.domain.model.Result
import media.idn.domain.model.ResultError
import media.idn.domain.model.common.ContentType
import media.idn.domain.repository.common.ICommonRepository
import media.idn.domain.repository.common.IInternetSpeedRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommonRepositoryTest {

    @get:Rule
    val data = DataKoinRule()

    private val common get() = data.koin.get<ICommonRepository>()

    @Test
    fun contentLinksAndNotices() = runBlocking {
        val faq = (common.getContentStatic("writer-guideline-faq").first() as Result.Success).data
        val quizLink = (common.getContentType("ibu-kota-dunia", "https://www.news.example/quiz/ibu-kota-dunia").first() as Result.Success).data

        // The static content's value is raw JSON text, and only its opening characters are
        // checked.
        assertTrue(faq.value.startsWith("[{"))
        assertEquals(ContentType.Type.QUIZ, quizLink.contentType)
        // A slug that matches a seeded article is classified as ARTICLE, whatever path comes
        // before it in the URL.
        assertEquals(ContentType.Type.ARTICLE, (common.getContentType("article-3", "https://x.test/a/b/c/article-3").first() as Result.Success).data.contentType)
        assertEquals("Promo gold", (common.getAnnouncements().first() as Result.Success).data.single().title)
        // A slug that matches nothing gives EMPTY.
        assertEquals(ResultError.EMPTY, (common.getContentType("nothing", "https://x.test").first() as Result.Error).type)
    }

    @Test
    fun speedIsMeasuredOverADownloadAndAFailedOneIsAnError() = runBlocking {
        val speed = data.koin.get<IInternetSpeedRepository>()

        // The query asks the backend for 200000 bytes, so the download is large enough to be
        // timed.
        assertTrue((speed.measureSpeed(data.server.url() + "speedtest?bytes=200000").first() as Result.Success).data > 0)
        // Nothing answers on loopback port 1, so the failed connection maps to NETWORK.
        assertEquals(ResultError.NETWORK, (speed.measureSpeed("http://127.0.0.1:1/none").first() as Result.Error).type)
    }
}
