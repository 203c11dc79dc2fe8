package com.alnonia.alnonia.ui.auth.completeAuth

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnonia.alnonia.R
import com.alnonia.alnonia.models.obj.Topic
import com.alnonia.alnonia.ui.base.ArticleListListener

/**
 * The topic grid of the topic step of signing up: one of the user's picks ([modes] selected) or of
 * the topics left ([modes] all). A tap tells [listener] the grid's mode, the topic and its place.
 */
class TopicSelectionAdapter(
    private val topics: List<Topic>,
    private val listener: ArticleListListener,
    private val mode: Int,
) : RecyclerView.Adapter<TopicSelectionAdapter.Holder>() {

    object modes {
        fun allType() = 0
        fun selectedType() = 1
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_topic_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_auth_topic, parent, false))

    override fun getItemCount() = topics.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val topic = topics[position]
        holder.title.text = topic.title
        holder.itemView.isSelected = mode == modes.selectedType()
        holder.itemView.setOnClickListener {
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) listener.onTopicClick(it, mode, topics[at].slug, topics[at], at)
        }
    }
}
