/*
 * Reports a quest claim: whether it cleared, the rewards given (empty when absent) and an optional
 * message.
 */
package media.idn.data.remote.model.quest

data class ClaimedRewardsResponse(
    val cleared: Boolean,
    val rewards: List<QuestResponse.RewardResponse> = emptyList(),
    val message: String? = null
)
