/*
 * Shows each tag name as a chip, with no click handling, from the list given at construction.
 */
package com.alnonia.alnonia.ui.article

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alnonia.alnonia.databinding.ItemTagBinding

/** The names of the article's tags, one chip each. */
class ArticleTagsAdapter(private val tags: List<String>) : RecyclerView.Adapter<ArticleTagsAdapter.ViewHolder>() {

    override fun getItemCount(): Int = tags.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemTagBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // An empty tag list gives no chips, since getItemCount returns zero.
        holder.binding.text.text = tags[position]
    }

    class ViewHolder(val binding: ItemTagBinding) : RecyclerView.ViewHolder(binding.root)
}
