/*
 * Reads a quest's detail and claims mission rewards, mapping each success to domain types. Each
 * call gets a fresh service from the factory. A success with null data stays a success with null
 * data, and each error is returned as the same object. Rewards go through the same toReward helper
 * whether they belong to a quest, a mission or a claim.
 */
package media.idn.data.remote.source.quest

import java.util.Locale
import media.idn.data.base.source.quest.IQuestDataSource
import media.idn.data.remote.model.DataResult
import media.idn.data.remote.model.quest.QuestResponse
import media.idn.data.remote.service.factory.ApiServiceFactory
import media.idn.data.remote.service.quest.QuestApiService
import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.quest.Mission
import media.idn.domain.model.quest.Quest
import media.idn.domain.model.reward.ClaimedRewards
import media.idn.domain.model.reward.Reward

/**
 * Quests and mission rewards; only a success is mapped, errors are returned as they are.
 */
class RemoteQuestDataSource(private val apiServiceFactory: ApiServiceFactory) : IQuestDataSource.Remote {

    /**
     * A new service from the factory for each request.
     */
    private fun service(): QuestApiService = apiServiceFactory.createService(QuestApiService::class.java)

    /**
     * The quest is mapped by toQuest only when data is present.
     */
    override suspend fun getQuestDetail(slug: String): DataResult<Quest> =
        when (val result = service().getQuestDetail(slug)) {
            is DataResult.Success -> DataResult.Success(result.data?.let(::toQuest), result.title, result.message, result.status)
            is DataResult.GeneralError -> result
            is DataResult.NoInternetError -> result
            is DataResult.NetworkError -> result
            is DataResult.ServerError -> result
        }

    /**
     * Each claimed reward goes through toReward, and the clear flag and message are copied as they
     * are.
     */
    override suspend fun claimMissionRewards(missionSlug: String): DataResult<ClaimedRewards> =
        when (val result = service().claimMissionRewards(missionSlug)) {
            is DataResult.Success -> DataResult.Success(
                result.data?.let { ClaimedRewards(it.cleared, it.rewards.map(::toReward), it.message) },
                result.title,
                result.message,
                result.status
            )
            is DataResult.GeneralError -> result
            is DataResult.NoInternetError -> result
            is DataResult.NetworkError -> result
            is DataResult.ServerError -> result
        }

    /**
     * The currency string is resolved by IDNCurrency.byIdentifier.
     */
    private fun toReward(response: QuestResponse.RewardResponse) =
        Reward(response.value, IDNCurrency.byIdentifier(response.currency))

    /**
     * Copies the quest's fields and maps its rewards and every mission.
     */
    private fun toQuest(response: QuestResponse) = Quest(
        slug = response.slug,
        name = response.name,
        isCompleted = response.isCompleted,
        isClaimed = response.isClaimed,
        expiredAt = response.expiredAt,
        rewards = response.rewards.map(::toReward),
        missions = response.missions.map { mission ->
            // The progress text is written as the cache writes it when a progress event comes.
            val value = mission.progressCount.toDouble() / mission.progressGoal.toDouble()
            // Locale.ROOT keeps "." as the decimal point, so 3 of 4 gives 0.75 and "75.0%". A goal
            // of 0 makes the division non-finite. Image keys are matched to Mission.Image.Key
            // names with case ignored, and images with unknown keys are dropped.
            Mission(
                slug = mission.slug,
                name = mission.name,
                description = mission.description,
                progress = Mission.Progress(
                    text = String.format(Locale.ROOT, "%.1f%%", value * 100),
                    value = value,
                    goal = mission.progressGoal,
                    current = mission.progressCount
                ),
                rewards = mission.rewards.map(::toReward),
                images = mission.images.mapNotNull { image ->
                    Mission.Image.Key.entries.find { it.name.equals(image.key, ignoreCase = true) }
                        ?.let { Mission.Image(it, image.url) }
                },
                isCompleted = mission.isCompleted
            )
        }
    )
}
