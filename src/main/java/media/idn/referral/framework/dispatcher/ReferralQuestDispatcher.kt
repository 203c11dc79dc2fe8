/*
 * Turns quest screen intents into result streams. Each dispatchAction call returns a LiveData that
 * emits a Loading result and then the outcome; the input-code click instead emits a single
 * OpenInputCode result. Loading a quest maps the quest and, separately, each of its missions with
 * the two injected mappers. Claiming runs the missions one after another through claim, which
 * folds the granted rewards into one ClaimedRewards.
 */
package media.idn.referral.framework.dispatcher

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import media.idn.core.base.IDispatcher
import media.idn.domain.model.Result
import media.idn.domain.model.quest.Mission
import media.idn.domain.model.quest.Quest
import media.idn.domain.model.reward.ClaimedRewards
import media.idn.referral.framework.interactor.ReferralQuestInteractors
import media.idn.referral.presentation.quest.ReferralQuestDataView
import media.idn.referral.presentation.quest.ReferralQuestIntent
import media.idn.referral.presentation.quest.ReferralQuestResult

class ReferralQuestDispatcher(
    private val interactors: ReferralQuestInteractors,
    private val mapQuestToDataView: (Quest) -> ReferralQuestDataView,
    private val mapMissionToDataView: (Mission) -> ReferralQuestDataView.Mission,
) : IDispatcher<ReferralQuestIntent, ReferralQuestResult> {

    override fun dispatchAction(intent: ReferralQuestIntent): LiveData<ReferralQuestResult> = liveData {
        when (intent) {
            is ReferralQuestIntent.LoadQuest -> {
                emit(ReferralQuestResult.Quest.Loading)
                emit(
                    when (val result = interactors.getQuestDetail(intent.questSlug)) {
                        is Result.Success -> ReferralQuestResult.Quest.Success(
                            mapQuestToDataView(result.data).copy(missions = result.data.missions.map(mapMissionToDataView))
                        )
                        is Result.Error -> ReferralQuestResult.Quest.Error(result.type, result.message)
                    }
                )
            }
            is ReferralQuestIntent.ClaimRewards -> {
                emit(ReferralQuestResult.ClaimRewards.Loading)
                emit(claim(intent.request.missionSlugs))
            }
            ReferralQuestIntent.ClickInputCode -> emit(ReferralQuestResult.OpenInputCode)
        }
    }

    /**
     * Claims each mission in turn; the rewards of those granted add up. Missions claimed before
     * are refused and skipped; when none is granted, the first refusal is the result.
     */
    private suspend fun claim(missionSlugs: List<String>): ReferralQuestResult.ClaimRewards {
        val granted = mutableListOf<ClaimedRewards>()
        var refusal: Result.Error? = null
        // Calls run one after another in list order, each suspending until it is done. For slugs
        // a, b and c where only b fails, granted holds the rewards of a and c, and refusal holds
        // b's error.
        missionSlugs.forEach { slug ->
            when (val result = interactors.claimMissionRewards(slug)) {
                is Result.Success -> granted += result.data
                is Result.Error -> if (refusal == null) refusal = result
            }
        }
        if (granted.isEmpty()) {
            // With an empty slug list nothing is granted and no refusal exists, so a default
            // Result.Error is reported.
            val error = refusal ?: Result.Error()
            return ReferralQuestResult.ClaimRewards.Error(error.type, error.message)
        }
        return ReferralQuestResult.ClaimRewards.Success(
            ClaimedRewards(
                cleared = granted.any { it.cleared },
                rewards = granted.flatMap { it.rewards },
                message = granted.last().message,
            )
        )
    }
}
