/*
 * Copies one domain mission onto a card of the missions tab and builds its progress label.
 */
package media.idn.referral.framework.mapper.quest

import media.idn.domain.model.quest.Mission
import media.idn.referral.presentation.quest.ReferralQuestDataView

/** A mission as a card of the missions tab. */
class ReferralMissionMapper : (Mission) -> ReferralQuestDataView.Mission {

    /**
     * The progress label joins current and goal with a slash, so current 2 and goal 5 give "2/5".
     * Values are not clamped, so 7 of 5 shows "7/5".
     */
    override fun invoke(mission: Mission) = ReferralQuestDataView.Mission(
        slug = mission.slug,
        name = mission.name,
        description = mission.description,
        progressText = "${mission.progress.current}/${mission.progress.goal}",
        current = mission.progress.current,
        goal = mission.progress.goal,
        isCompleted = mission.isCompleted,
        rewards = mission.rewards,
    )
}
