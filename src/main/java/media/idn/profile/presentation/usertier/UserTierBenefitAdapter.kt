/*
 * Shows tier benefits as cards, each with its image and name loaded from the item. A benefit is
 * drawn locked, with the lock icon visible and the card at half opacity, exactly when isUnlocked
 * is false. Rows are matched by id and redrawn when any field differs.
 */
package media.idn.profile.presentation.usertier

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import media.idn.profile.R
import media.idn.profile.databinding.ItemTierDetailBenefitBinding

/** Every tier benefit; the ones the tier shown does not unlock carry a lock and are dimmed. */
class UserTierBenefitAdapter : ListAdapter<UserTierBenefitDataView, UserTierBenefitAdapter.ViewHolder>(DiffCallback) {

    class ViewHolder(val binding: ItemTierDetailBenefitBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        ItemTierDetailBenefitBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.item_tier_detail_benefit, parent, false)
        )
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val benefit = getItem(position)
        with(holder.binding) {
            image.load(benefit.image)
            label.text = benefit.name
            // Both lines set their property in both cases, so a recycled card never carries the
            // lock or dimming of an earlier benefit.
            icon.isVisible = !benefit.isUnlocked
            card.alpha = if (benefit.isUnlocked) 1f else 0.5f
        }
    }

    private object DiffCallback : DiffUtil.ItemCallback<UserTierBenefitDataView>() {
        /**
         * A benefit's id is its identity across lists.
         */
        override fun areItemsTheSame(oldItem: UserTierBenefitDataView, newItem: UserTierBenefitDataView) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: UserTierBenefitDataView, newItem: UserTierBenefitDataView) = oldItem == newItem
    }
}
