/*
 * Covers IQuestRepository and IQuestProgressRepository: reading a quest's missions, receiving a
 * pushed progress update, applying it to the loaded quest and claiming rewards only once. Progress
 * is triggered by a raw POST to the mission's progress endpoint through data.send with the user's
 * token. The pushed MissionProgress is taken from a blocking queue with a five second timeout. The
 * second test shows that an unfinished mission is refused with 422 and an unknown quest is an
 * Error. It also shows that updateMission emits null when the mission's quest was not loaded
 * first.
 */
package media.idn.data.repository

import android.app.Application
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import media.idn.data.DataKoinRule
import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.Result
import media.idn.domain.model.account.getBalance
import media.idn.domain.model.auth.Auth
import media.idn.domain.model.quest.MissionProgress
import media.idn.domain.repository.account.IAccountRepository
import media.idn.domain.repository.auth.IAuthRepository
import media.idn.domain.repository.quest.IQuestProgressRepository
import media.idn.domain.repository.quest.IQuestRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuestRepositoryTest {

    @get:Rule
    val data = DataKoinRule()

    private val quests get() = data.koin.get<IQuestRepository>()

    @Test
    fun progressIsPushedAndACompletedMissionIsClaimedOnce() = runBlocking {
        data.koin.get<IAuthRepository>().saveAuth(Auth("token-user-1", "access-1"))
        // Loading the quest here is what lets updateMission below return the updated mission; the
        // second test skips this step and gets null.
        val quest = (quests.questDetail("weekly-reader", true).first() as Result.Success).data
        assertEquals(2, quest.missions.first().progress.current)
        assertFalse(quest.missions.first().isCompleted)

        val events = LinkedBlockingQueue<Result<MissionProgress>>()
        data.koin.get<IQuestProgressRepository>().subscribeMissionProgress("user-1", "read-3-articles", { _, _ -> }) { events.add(it) }
        // Lets the subscription connect before the progress POST, so the push is not missed.
        Thread.sleep(300)
        // One more step takes progress from 2 to 3, which meets the target of 3, so the push
        // reports the mission completed.
        data.send("POST", "v1/quests/missions/read-3-articles/progress", "", token = "token-user-1")
        val progress = (events.poll(5, TimeUnit.SECONDS) as Result.Success).data
        val updated = quests.updateMission(progress).first()

        assertEquals(MissionProgress("read-3-articles", 3, 3, true), progress)
        assertTrue(updated!!.isCompleted)
        assertTrue(quests.claimMissionRewards("read-3-articles").first() is Result.Success)
        // The mission is already claimed, so a second claim is a 409 conflict.
        assertEquals(409, (quests.claimMissionRewards("read-3-articles").first() as Result.Error).status)
        // Points are refetched after the claims; only the first claim succeeded, so only one
        // reward is included.
        assertEquals(5020, (data.koin.get<IAccountRepository>().getBalances(true).first() as Result.Success).data.getBalance(IDNCurrency.POINTS))
    }

    @Test
    fun unfinishedOrUnknownMissionsAreNotClaimedAndUncachedMissionsAreNotUpdated() = runBlocking {
        data.koin.get<IAuthRepository>().saveAuth(Auth("token-user-1", "access-1"))

        assertEquals(422, (quests.claimMissionRewards("watch-live").first() as Result.Error).status)
        assertTrue(quests.questDetail("no-quest", true).first() is Result.Error)
        assertNull(quests.updateMission(MissionProgress("watch-live", 1, 1, true)).first())
    }
}
