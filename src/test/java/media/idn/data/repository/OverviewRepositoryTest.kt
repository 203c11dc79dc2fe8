/*
 * Checks that IOverviewRepository.getAnimation emits an asset's raw JSON text as a Success for a
 * known path and an Error for a path with no asset; only the first emission of each flow is read.
 */
package media.idn.data.repository

import android.app.Application
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import media.idn.data.DataKoinRule
import media.idn.domain.model.Result
import media.idn.domain.repository.overview.IOverviewRepository
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OverviewRepositoryTest {

    @get:Rule
    val data = DataKoinRule()

    @Test
    fun anAnimationIsReadAsItsTextAndAMissingOneIsAnError() = runBlocking {
        val overview = data.koin.get<IOverviewRepository>()
        val animation = (overview.getAnimation("on-boarding/timmy-app-large").first() as Result.Success).data

        // The data is a plain string, so it is parsed here to check that its "nm" field matches
        // the last path segment.
        assertEquals("timmy-app-large", JSONObject(animation).getString("nm"))
        assertTrue(overview.getAnimation("on-boarding/none").first() is Result.Error)
    }
}
