/*
 * Supplies RecyclerView rows of indicator items whose only data is a selected flag. New lists go
 * in through ListAdapter, IndicatorDiffCallback decides how DiffUtil matches old and new rows, and
 * onBindViewHolder copies each item's flag onto its row.
 */
package media.idn.news.presentation.detail.preview.container.view

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import media.idn.news.R
import media.idn.news.databinding.ViewNewsDetailPreviewContainerIndicatorBinding

class IndicatorAdapter : ListAdapter<NewsDetailPreviewContainerIndicatorView, IndicatorAdapter.IndicatorViewHolder>(IndicatorAdapter.IndicatorDiffCallback) {

    object IndicatorDiffCallback: DiffUtil.ItemCallback<NewsDetailPreviewContainerIndicatorView>() {

        override fun areItemsTheSame(oldItem: NewsDetailPreviewContainerIndicatorView, newItem: NewsDetailPreviewContainerIndicatorView): Boolean {
            return oldItem.isSelected.hashCode() == newItem.isSelected.hashCode()
        }

        override fun areContentsTheSame(oldItem: NewsDetailPreviewContainerIndicatorView, newItem: NewsDetailPreviewContainerIndicatorView): Boolean {
            return true
        }
    }

    class IndicatorViewHolder(val binding: ViewNewsDetailPreviewContainerIndicatorBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IndicatorViewHolder {
        /**
         * attachToRoot is false so the RecyclerView attaches the row itself; the generated binding
         * then binds to this inflated view.
         */
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_news_detail_preview_container_indicator, parent, false)
        val viewBinding = ViewNewsDetailPreviewContainerIndicatorBinding.bind(view)
        return IndicatorViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: IndicatorViewHolder, position: Int) {
        val item = getItem(position)!!
        // Selection shows only through the root view's enabled state; no other view in the binding
        // is set.
        holder.binding.root.isEnabled = item.isSelected
    }
}
