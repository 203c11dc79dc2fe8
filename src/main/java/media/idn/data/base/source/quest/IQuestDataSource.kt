package media.idn.data.base.source.quest

import media.idn.data.remote.model.DataResult
import media.idn.domain.model.quest.Quest
import media.idn.domain.model.reward.ClaimedRewards

interface IQuestDataSource {

    interface Remote {
        suspend fun getQuestDetail(slug: String): DataResult<Quest>

        suspend fun claimMissionRewards(missionSlug: String): DataResult<ClaimedRewards>
    }

    /** The last quest fetched, whose missions progress updates change. */
    interface Cache
}
