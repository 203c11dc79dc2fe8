/*
 * Shows each RedeemCard's title and body in an item_redeem_card row and reports a tap to the
 * hosting BaseActivity's onItemAction, with the tag "redeem" and the card itself.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnonia.alnonia.R
import com.alnonia.alnonia.models.obj.RedeemCard
import com.alnonia.alnonia.ui.base.BaseActivity

/** The rewards of the redeem page; a tap tells the screen (action 1009) which one was picked. */
class RedeemCardAdapter(
    private val cards: List<RedeemCard>,
    private val listener: BaseActivity
) : RecyclerView.Adapter<RedeemCardAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_redeem_point)
        val body: TextView = view.findViewById(R.id.tv_redeem_reward)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_redeem_card, parent, false))

    override fun getItemCount() = cards.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val card = cards[position]
        holder.title.text = card.title
        holder.body.text = card.body
        holder.itemView.setOnClickListener {
            // bindingAdapterPosition is read when tapped, so it gives the row's current place even
            // after items move; it is RecyclerView.NO_POSITION (-1) while the row is being
            // removed.
            listener.onItemAction(it, 1009, "redeem", card, holder.bindingAdapterPosition)
        }
    }
}
