/*
 * Keeps one quest in memory and applies mission progress updates to it. updateMissionProgress runs
 * on the IO dispatcher under a mutex and finds the mission by slug. It recomputes that mission's
 * progress ratio and percentage text, then swaps in a new quest whose mission list holds the
 * updated copy at the same position. It returns the updated mission, or null when no quest is
 * cached or no mission has that slug.
 */
package media.idn.data.cache.source.quest

import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import media.idn.data.base.source.quest.IQuestDataSource
import media.idn.domain.model.quest.Mission
import media.idn.domain.model.quest.MissionProgress
import media.idn.domain.model.quest.Quest

class CacheQuestDataSource : IQuestDataSource.Cache {

    /**
     * updateMissionProgress replaces this with a new copy and does not change the held quest
     * object in place.
     */
    var quest: Quest? = null
    /**
     * Serializes updates, so two concurrent calls cannot both read the same quest and lose one
     * another's change.
     */
    private val mutex = Mutex()

    suspend fun updateMissionProgress(missionProgress: MissionProgress): Mission? =
        withContext(Dispatchers.IO) {
            mutex.withLock {
                // return@withContext leaves the whole block, so the lock is released and the
                // caller gets null.
                val updatedQuest = quest ?: return@withContext null
                val selectedChallengesMission = updatedQuest.missions
                    .find { it.slug == missionProgress.slug }
                    ?: return@withContext null
                val selectedChallengesMissionIndex =
                    updatedQuest.missions.indexOf(selectedChallengesMission)

                if (selectedChallengesMissionIndex < 0) return@withContext null

                // Example: 3 of 4 gives 0.75 and text "75.0%". A goal of 0
                // yields Infinity, or NaN when the count is also 0.
                val updatedProgress = missionProgress.progressCount.toDouble() / missionProgress.progressGoal.toDouble()
                // Percentage with one decimal place
                val updatedProgressText = String.format(
                    locale = Locale.ROOT,
                    format = "%.1f%%",
                    args = *arrayOf(updatedProgress * 100)
                )

                // Only the progress fields and completion flag change; every other mission field
                // is carried over by copy.
                val updatedSelectedChallengesMission =
                    selectedChallengesMission.copy(
                        progress = selectedChallengesMission.progress.copy(
                            text = updatedProgressText,
                            value = updatedProgress,
                            goal = missionProgress.progressGoal,
                            current = missionProgress.progressCount
                        ),
                        isCompleted = missionProgress.isCompleted
                    )

                // The new list keeps every other mission and its order; only the slot at the found
                // index is replaced.
                val updatedMissions = updatedQuest.missions.toMutableList()
                updatedMissions[selectedChallengesMissionIndex] = updatedSelectedChallengesMission
                // The quest is reassigned as a new copy while still holding the lock, so the next
                // caller reads this result.
                this@CacheQuestDataSource.quest = updatedQuest.copy(missions = updatedMissions.toList())
                return@withContext updatedSelectedChallengesMission
            }
        }
}
