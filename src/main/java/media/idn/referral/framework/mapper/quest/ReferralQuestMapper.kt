package media.idn.referral.framework.mapper.quest

import media.idn.domain.model.quest.Quest
import media.idn.referral.presentation.quest.ReferralQuestDataView

/** The quest and whether its rewards can be claimed; the missions are mapped by the caller. */
class ReferralQuestMapper : (Quest) -> ReferralQuestDataView {

    override fun invoke(quest: Quest) = ReferralQuestDataView(
        quest = ReferralQuestDataView.Quest(
            id = quest.slug,
            title = quest.name,
            startTimestamp = null,
            isCompleted = quest.isCompleted,
            isClaimed = quest.isClaimed,
        ),
        missions = emptyList(),
        isClaimable = quest.isCompleted && !quest.isClaimed,
    )
}
