/*
 * RecyclerView holder that keeps a typed reference to its GiftItemView.
 */
package media.idn.live.presentation.widget.gift

import androidx.recyclerview.widget.RecyclerView

class GiftItemViewHolder(val giftView: GiftItemView) : RecyclerView.ViewHolder(giftView)
