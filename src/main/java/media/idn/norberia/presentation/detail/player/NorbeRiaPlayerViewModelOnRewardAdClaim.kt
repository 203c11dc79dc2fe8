/*
 * Claims the daily rewarded-ads quest after first showing the claim animation. On success it
 * updates the quest and gold in state, tracks the claim and emits the success effect. On error it
 * hides the animation and emits the error effect.
 */
package media.idn.norberia.presentation.detail.player

import media.idn.core.framework.tracker.idnAnalytics.trackAnalytics
import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.Result
import media.idn.domain.model.ResultError
import media.idn.norberia.eventTracker.NorbeRiaDetailTracker

internal suspend fun NorbeRiaPlayerViewModel.onRewardAdClaim() {
    setState { copy(showRewardAdsAnimationClaim = NorbeRiaPlayerViewState.RewardAdsAnimationClaim()) }
    repositories.questRepository.claimQuest("general-daily-rewarded-ads").collect { result ->
        when (result) {
            is Result.Success -> {
                val quest = viewState().questRewardAd
                val questMission = quest?.mission
                val clainedRewards = result.data
                val goldRewards = clainedRewards.rewards.find { it.currency == IDNCurrency.GOLD }
                val isMissionMaxClaim = clainedRewards.isMaxClaim
                // Only the first GOLD reward counts, and none adds 0; for example, gold 100 with a
                // 20-gold reward becomes 120.
                val gold = viewState().gold + (goldRewards?.value ?: 0)
                // At the maximum claim the mission is shown full at its goal; otherwise its
                // progress goes back to 0.
                val updatedQuestMission = questMission?.copyWith(
                    isCompleted = isMissionMaxClaim,
                    progressCount = if (isMissionMaxClaim) questMission.progressGoal else 0
                )
                val updatedQuest = quest?.copyWith(
                    isCompleted = isMissionMaxClaim,
                    isClaimed = isMissionMaxClaim,
                    mission = updatedQuestMission
                )
                // Progress updates are stopped only once no more claims are allowed.
                if (questMission != null && isMissionMaxClaim) {
                    repositories.questProgressRepository.unsubscribe(questMission.slug)
                }
                setState {
                    copy(
                        questRewardAd = updatedQuest,
                        gold = gold,
                    )
                }
                viewState().dataView?.let {
                    trackAnalytics(NorbeRiaDetailTracker.ClaimQuest(it, "general-daily-rewarded-ads"))
                }
                setEffect(NorbeRiaPlayerEffect.ShowRewardClaimSuccessView)
            }
            is Result.Error -> {
                // A GENERAL error passes a null message to the error view; any other type passes
                // the result's message.
                val message = if (result.type != ResultError.GENERAL) result.message else null
                setState { copy(showRewardAdsAnimationClaim = null) }
                setEffect(NorbeRiaPlayerEffect.ShowRewardClaimErrorView(message = message))
            }
        }
    }
}
