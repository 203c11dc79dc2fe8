/*
 * Turns the dispatcher's results into the missions tab's state and one-off effects. The starting
 * state is picked from hasJoinedReferral before any intent runs, and init then asks for the quest
 * only when the user joined and a quest slug is known. reduce keeps the status and the quest's
 * data view, while mapResultToEffect turns claim outcomes and the code-entry request into effects.
 * The getters read the latest state, so getClaimRequest lists the missions of whatever quest was
 * loaded last, or none before a load.
 */
package media.idn.referral.presentation.quest

import media.idn.core.base.MviViewModelLegacy
import media.idn.core.framework.wrapper.AccountWrapper
import media.idn.referral.framework.dispatcher.ReferralQuestDispatcher

/**
 * The missions tab of the referral program [referralSlug]: a user who joined through someone's
 * code ([hasJoinedReferral], referred by [referrerId]) sees the quest [questSlug] and claims its
 * rewards once every mission is done; anyone else sees the missions locked.
 */
class ReferralQuestViewModel(
    dispatcher: ReferralQuestDispatcher,
    private val referralSlug: String?,
    private val referrerId: String?,
    questSlug: String?,
    hasJoinedReferral: Boolean?,
) : MviViewModelLegacy<ReferralQuestIntent, ReferralQuestResult, ReferralQuestViewState, ReferralQuestEffect>(
    dispatcher,
    if (hasJoinedReferral == true) {
        ReferralQuestViewState()
    } else {
        // hasJoinedReferral false or null locks the tab; eligibility comes from the stored
        // account, and a missing account or referral program counts as not eligible.
        ReferralQuestViewState(
            ReferralQuestViewState.Status.Disabled(AccountWrapper.getAccount()?.referralProgram?.isEligible == true)
        )
    },
) {

    init {
        // A joined user with no quest slug loads nothing, so the state stays Idle with a null data
        // view.
        if (hasJoinedReferral == true && questSlug != null) processIntent(ReferralQuestIntent.LoadQuest(questSlug))
    }

    fun getQuestDataView(): ReferralQuestDataView? = viewState.value?.dataView

    fun getReferralInfo(): String = referralSlug.orEmpty()

    fun getReferralStats(): String? = referrerId

    /** Claims every mission of the quest shown. */
    fun getClaimRequest() = ReferralQuestIntent.ClaimRequest(getQuestDataView()?.missions.orEmpty().map { it.slug })

    // Results not matched here return null and leave the state as it is; OpenInputCode, for one,
    // only yields an effect.
    override fun reduce(currentState: ReferralQuestViewState, result: ReferralQuestResult): ReferralQuestViewState? =
        when (result) {
            ReferralQuestResult.Quest.Loading -> currentState.copy(status = ReferralQuestViewState.Status.Loading)
            is ReferralQuestResult.Quest.Success -> currentState.copy(
                status = ReferralQuestViewState.Status.Idle,
                dataView = result.dataView,
            )
            is ReferralQuestResult.Quest.Error -> currentState.copy(status = ReferralQuestViewState.Status.Error)
            // Claim success marks the quest claimed and no longer claimable in place, without
            // reloading it; with no quest loaded the data view stays null. A claim error only
            // returns to Idle and keeps the data, and its type goes out as an effect.
            ReferralQuestResult.ClaimRewards.Loading -> currentState.copy(status = ReferralQuestViewState.Status.ClaimRewardsInProgress)
            is ReferralQuestResult.ClaimRewards.Success -> currentState.copy(
                status = ReferralQuestViewState.Status.Idle,
                dataView = currentState.dataView?.let {
                    it.copy(isClaimable = false, quest = it.quest.copy(isClaimed = true))
                },
            )
            is ReferralQuestResult.ClaimRewards.Error -> currentState.copy(status = ReferralQuestViewState.Status.Idle)
            else -> null
        }

    // A claim success both changes the state in reduce and emits RewardsClaimed here, carrying
    // what was claimed for the dialog.
    override fun mapResultToEffect(result: ReferralQuestResult): ReferralQuestEffect? = when (result) {
        is ReferralQuestResult.ClaimRewards.Success -> ReferralQuestEffect.RewardsClaimed(result.claimedRewards)
        is ReferralQuestResult.ClaimRewards.Error -> ReferralQuestEffect.ClaimRewardsError(result.type)
        ReferralQuestResult.OpenInputCode -> ReferralQuestEffect.OpenInputReferralCode
        else -> null
    }
}
