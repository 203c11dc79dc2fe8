/*
 * Binds gold transaction entries to the rows of an InfiniteAdapter list. Every row is a
 * GoldHistoryItemViewHolder inflated from one layout. Binding parses the entry's timestamp, fills
 * four text views, and picks a text color and a label visibility from the entry's type and tag.
 */
package media.idn.profile.presentation.gold.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import media.idn.core.base.IDataView
import media.idn.core.extension.hide
import media.idn.core.extension.show
import media.idn.core.extension.formatDate
import media.idn.core.extension.parseDate
import media.idn.core.presentation.widget.recyclerView.InfiniteAdapter
import media.idn.profile.R
import media.idn.profile.databinding.ViewGoldHistoryItemBinding

class GoldHistoryAdapter(
    items: List<IDataView>
) : InfiniteAdapter<IDataView>(items.toMutableList()) {

    override fun getDataCount(): Int = items.size

    /**
     * There is a single view type because every row uses the same layout.
     */
    override fun getDataViewType(position: Int): Int = 0

    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflating with attachToRoot false lets parent supply the layout params while
        // RecyclerView attaches the view itself.
        return GoldHistoryItemViewHolder(
            binding = ViewGoldHistoryItemBinding.bind(
                LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.view_gold_history_item, parent, false)
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type, and items that are not GoldHistoryDataView, are skipped and
        // those rows are left unbound.
        if (holder is GoldHistoryItemViewHolder) {
            val data = items[position]

            if (data is GoldHistoryDataView) {
                with(holder.binding) {
                    val context = rootView.context
                    // The timestamp must match yyyy-MM-dd'T'HH:mm:ss. If parseDate yields null,
                    // orEmpty leaves the subtitle empty instead of showing the raw string.
                    val date = data.date.parseDate("yyyy-MM-dd'T'HH:mm:ss")
                    val dateString = date?.formatDate("dd MMMM yyyy").orEmpty()
                    titleText.text = "${data.amount} Gold"
                    subtitleText.text = dateString
                    amountText.text = data.description
                    // dateText shows the tag's value and gets null text when the entry has no tag.
                    dateText.text = data.tag?.value

                    // Pick the text color and label visibility for the entry
                    var textColorRes: Int? = when (data.type) {
                        GoldHistoryDataView.Type.TOP_UP -> {
                            when (data.tag) {
                                GoldHistoryDataView.Tag.SUCCESS -> {
                                    dateText.show()
                                    R.color.idn_main_color
                                }

                                GoldHistoryDataView.Tag.FAILED,
                                GoldHistoryDataView.Tag.CANCELLED -> {
                                    dateText.show()
                                    R.color.red_ff4848
                                }

                                null -> {
                                    dateText.show()
                                    R.color.idn_main_color
                                }
                            }
                        }

                        GoldHistoryDataView.Type.PURCHASE -> {
                            dateText.hide()
                            R.color.selected_gift_background
                        }

                        GoldHistoryDataView.Type.BONUS -> {
                            dateText.hide()
                            R.color.idn_main_color
                        }
                    }

                    // Apply color to both views in a single "let" to avoid redundant checks
                    textColorRes?.let {
                        val color = context.getColor(it)
                        titleText.setTextColor(color)
                        dateText.setTextColor(color)
                    }
                }
            }
        }
    }

    class GoldHistoryItemViewHolder(
        val binding: ViewGoldHistoryItemBinding
    ) : RecyclerView.ViewHolder(binding.rootView)
}
