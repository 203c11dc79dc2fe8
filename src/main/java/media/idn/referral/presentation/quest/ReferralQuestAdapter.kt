/*
 * Binds each mission's texts and progress, then gives each mission row its own horizontal list of
 * rewards through the nested RewardAdapter. Both adapters read their lists as given, so the lists
 * must not change without the adapter being notified.
 */
package media.idn.referral.presentation.quest

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import media.idn.core.extension.number.formatNumber
import media.idn.domain.model.IDNCurrency
import media.idn.domain.model.reward.Reward
import media.idn.referral.databinding.ViewMissionRewardBinding
import media.idn.referral.databinding.ViewReferralMissionBinding

/** The quest's missions, each with its progress and rewards. */
class ReferralQuestAdapter(
    private val missions: List<ReferralQuestDataView.Mission>,
) : RecyclerView.Adapter<ReferralQuestAdapter.MissionViewHolder>() {

    class MissionViewHolder(val binding: ViewReferralMissionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = missions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MissionViewHolder(ViewReferralMissionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * Holders are reused across missions, so every field, the layout manager and the reward
     * adapter are set again on each bind.
     */
    override fun onBindViewHolder(holder: MissionViewHolder, position: Int) = with(holder.binding) {
        val mission = missions[position]
        tvName.text = mission.name
        tvDescription.text = mission.description
        tvProgress.text = mission.progressText
        // The maximum is at least 1, so a goal of 0 or less still gives a valid bar. Progress is
        // capped at the goal; for example, 7 of 5 shows as full at 5, and with a goal of 0 the bar
        // is 0 of 1.
        progressIndicator.max = mission.goal.coerceAtLeast(1)
        progressIndicator.progress = mission.current.coerceAtMost(mission.goal)
        ivComplete.isVisible = mission.isCompleted
        // Each bind builds a new layout manager and a new adapter over that mission's rewards.
        rvRewards.layoutManager = LinearLayoutManager(root.context, RecyclerView.HORIZONTAL, false)
        rvRewards.adapter = RewardAdapter(mission.rewards)
    }

    /**
     * This adapter shows one mission's rewards, each as an amount with its currency icon.
     */
    private class RewardAdapter(private val rewards: List<Reward>) : RecyclerView.Adapter<RewardAdapter.RewardViewHolder>() {

        class RewardViewHolder(val binding: ViewMissionRewardBinding) : RecyclerView.ViewHolder(binding.root)

        override fun getItemCount(): Int = rewards.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            RewardViewHolder(ViewMissionRewardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: RewardViewHolder, position: Int) {
            val reward = rewards[position]
            holder.binding.tvReward.text = reward.value.formatNumber()
            // An unknown currency clears the icon, so a reused row does not keep the previous
            // reward's icon.
            when (reward.currency) {
                IDNCurrency.GOLD -> holder.binding.ivCurrency.setImageResource(media.idn.core.R.drawable.ic_gold)
                IDNCurrency.POINTS -> holder.binding.ivCurrency.setImageResource(media.idn.core.R.drawable.ic_idn_points)
                IDNCurrency.UNKNOWN -> holder.binding.ivCurrency.setImageDrawable(null)
            }
        }
    }
}
