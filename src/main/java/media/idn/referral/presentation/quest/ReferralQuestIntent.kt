/*
 * Lists the quest screen's requests: load a quest by slug, claim the rewards of the listed
 * missions in one request, and open code entry.
 */
package media.idn.referral.presentation.quest

import media.idn.core.base.IIntent

sealed class ReferralQuestIntent : IIntent {
    data class LoadQuest(val questSlug: String) : ReferralQuestIntent()
    data class ClaimRewards(val request: ClaimRequest) : ReferralQuestIntent()
    object ClickInputCode : ReferralQuestIntent()

    /** The missions whose rewards are claimed together. */
    data class ClaimRequest(val missionSlugs: List<String>)
}
