/*
 * Loads the daily rewarded-ads quest once, picks the mission whose slug the quest config maps from
 * short_movie_ads, and stores a view copy of both in state. If the quest is not completed, the
 * account has a uuid and the mission exists, it subscribes to that mission's progress. The
 * completion callback adds the quest's gold rewards to gold, and the mission callback replaces the
 * shown mission when the slugs match.
 */
package media.idn.norberia.presentation.detail.player

import kotlinx.coroutines.flow.single
import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.Result
import media.idn.domain.model.getData
import media.idn.domain.model.quest.Mission
import media.idn.domain.model.quest.Quest
import media.idn.norberia.presentation.detail.NorbeRiaDetailDataView

internal suspend fun NorbeRiaPlayerViewModel.loadRewardAdQuest() {
    // single() needs the quest flow to emit exactly one value, otherwise it throws.
    val using = repositories.questRepository.getQuest("general-daily-rewarded-ads", false).single()
    if (using is Result.Success) {
        val rewardAdMissionSlug = interactors.questConfigInteractor.getMissionSlug("short_movie_ads")
        // When no mission has that slug, the quest is shown with a null mission and no
        // subscription starts.
        val rewardAdMission = using.data.missions.firstOrNull { it.slug == rewardAdMissionSlug }
        val quest = NorbeRiaDetailDataView.Quest(
            name = using.data.name,
            slug = using.data.slug,
            isCompleted = using.data.isCompleted,
            isClaimed = using.data.isClaimed,
            mission = rewardAdMission?.let {
                NorbeRiaDetailDataView.Quest.Mission(
                    slug = it.slug,
                    name = it.name,
                    description = it.description,
                    isCompleted = it.isCompleted,
                    progressGoal = it.progress.goal,
                    progressCount = it.progress.count,
                )
            },
        )
        setState { copy(questRewardAd = quest) }
        // A completed quest is stored but not followed, so no subscription is made for it.
        if (quest.isCompleted) return
        interactors.accountInteractor.repository.getAccount().getData()?.let { account ->
            account.uuid?.let {
                quest.mission?.slug?.also { missionSlug ->
                    // Follows the mission's progress until the quest is done
                    repositories.questProgressRepository.subscribe(
                        it, missionSlug,
                        { completedQuest: Quest ->
                            setState {
                                // Sums every GOLD reward and ignores other currencies; for
                                // example, rewards of 10 and 5 gold plus one of another currency
                                // add 15.
                                copy(
                                    gold = gold.plus(
                                        completedQuest.rewards.filter { reward -> reward.currency == IDNCurrency.GOLD }.sumOf { reward -> reward.value }
                                    )
                                )
                            }
                        },
                        { mission: Mission ->
                            if (mission.slug == missionSlug) {
                                setState { copy(questRewardAd = quest.copyWith(mission)) }
                            }
                        }
                    )
                }
            }
        }
    }
}
