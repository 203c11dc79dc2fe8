/*
 * Lists the user's unused subscription vouchers as coupon rows, telling rows apart by order id and
 * redrawing one when any field of its voucher differs. Each holder records its coupon's layout
 * colours once, when it is inflated. Every bind first restores those colours and then overrides
 * each with the first entry of the matching portal colour list, so a recycled row never keeps an
 * earlier voucher's colours. The coupon button hands the bound voucher to onClaim.
 */
package media.idn.profile.presentation.subscription.voucher

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import media.idn.profile.R
import media.idn.profile.databinding.ItemVoucherViewBinding
import media.idn.profile.presentation.subscription.SubscriptionDetailDataView

/**
 * The subscriptions waiting to be used, one coupon each: the package, its portal's label and
 * colours, the day the claim expires; the coupon's button hands the subscription to [onClaim].
 */
class SubscriptionVoucherAdapter(
    private val onClaim: (SubscriptionDetailDataView) -> Unit
) : ListAdapter<SubscriptionDetailDataView, SubscriptionVoucherAdapter.ViewHolder>(DiffCallback) {

    /**
     * Colours are read right after inflation, before any bind changes them, and are the fallback
     * for vouchers without portal colours.
     */
    class ViewHolder(val binding: ItemVoucherViewBinding) : RecyclerView.ViewHolder(binding.root) {
        val defaultPackageColor = binding.coupon.packageColor
        val defaultButtonColor = binding.coupon.buttonColor
        val defaultButtonTextColor = binding.coupon.buttonTextColor
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        ItemVoucherViewBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.item_voucher_view, parent, false)
        )
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val voucher = getItem(position)
        with(holder.binding.coupon) {
            title = voucher.title
            // The portal's name wins over the voucher's own label when a portal is set.
            label = voucher.portal?.name ?: voucher.label
            expiredDate = voucher.claimExpiredAt
            buttonText = context.getString(R.string.subscription_voucher_use)
            packageColor = holder.defaultPackageColor
            buttonColor = holder.defaultButtonColor
            buttonTextColor = holder.defaultButtonTextColor
            voucher.portal?.color?.let { color ->
                color.bgPackage.firstOrNull()?.let { packageColor = Color.parseColor(it) }
                color.bgButton.firstOrNull()?.let { buttonColor = Color.parseColor(it) }
                color.textButton.firstOrNull()?.let { buttonTextColor = Color.parseColor(it) }
            }
            setOnButtonClickListener { onClaim(voucher) }
        }
    }

    private object DiffCallback : DiffUtil.ItemCallback<SubscriptionDetailDataView>() {
        override fun areItemsTheSame(oldItem: SubscriptionDetailDataView, newItem: SubscriptionDetailDataView) = oldItem.orderId == newItem.orderId
        override fun areContentsTheSame(oldItem: SubscriptionDetailDataView, newItem: SubscriptionDetailDataView) = oldItem == newItem
    }
}
