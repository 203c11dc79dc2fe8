/*
 * Keeps the package and subscription options of a gold package view mutually exclusive. Each
 * instance handles clicks for one option, chosen by mode. It marks that option selected, clears
 * the other and then notifies the holder's selection listener.
 */
package app.norberia.gold

import android.view.View
import media.idn.norberia.databinding.ViewNorbeRiaGoldPackageBinding
import media.idn.norberia.presentation.detail.adapter.viewholder.LockedViewHolder

class GoldPackageClickListener(
    private val holder: LockedViewHolder,
    private val binding: ViewNorbeRiaGoldPackageBinding,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val holder = holder
        // Mode 0 selects the package option, any other mode the subscription option
        if (mode == 0) {
            binding.packageOption.isSelected = true
            binding.subscriptionOption.isSelected = false
            // The listener is called only after both selection flags are set, so it sees the final
            // state.
            holder.selectionListener.onSelectionChanged()
            return
        } else {
            binding.packageOption.isSelected = false
            binding.subscriptionOption.isSelected = true
            holder.selectionListener.onSelectionChanged()
        }
    }
}
