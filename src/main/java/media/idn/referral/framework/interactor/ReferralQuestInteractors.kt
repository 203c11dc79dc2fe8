/*
 * Groups the mission reward claim, account read and quest detail interactors into one immutable
 * value, so they can be passed as a single parameter.
 */
package media.idn.referral.framework.interactor

import media.idn.domain.interactor.account.GetAccount
import media.idn.domain.interactor.quest.ClaimMissionRewards
import media.idn.domain.interactor.quest.GetQuestDetail

data class ReferralQuestInteractors(
    val claimMissionRewards: ClaimMissionRewards,
    val getAccount: GetAccount,
    val getQuestDetail: GetQuestDetail,
)
