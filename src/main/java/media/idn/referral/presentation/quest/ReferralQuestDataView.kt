package media.idn.referral.presentation.quest

import media.idn.core.base.IDataView
import media.idn.domain.model.reward.Reward

/**
 * The referral program's quest as the missions tab shows it: the quest, its missions, and whether
 * its rewards can be claimed now (all missions done, rewards not yet taken).
 */
data class ReferralQuestDataView(
    val quest: Quest,
    val missions: List<Mission>,
    val isClaimable: Boolean,
) : IDataView {

    /** startTimestamp: when the quest began, in milliseconds, when known. */
    data class Quest(
        val id: String,
        val title: String,
        val startTimestamp: Long?,
        val isCompleted: Boolean,
        val isClaimed: Boolean,
    )

    data class Mission(
        val slug: String,
        val name: String,
        val description: String,
        val progressText: String,
        val current: Int,
        val goal: Int,
        val isCompleted: Boolean,
        val rewards: List<Reward>,
    )
}
