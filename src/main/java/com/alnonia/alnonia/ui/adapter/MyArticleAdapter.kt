package com.alnonia.alnonia.ui.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnonia.alnonia.R
import com.alnonia.alnonia.models.obj.Article
import com.alnonia.alnonia.ui.base.ArticleListListener
import com.alnonia.alnonia.ui.editor.previewarticle.PreviewArticleActivity
import com.alnonia.alnonia.ui.profile.writerProfile.DeleteArticleListener
import com.alnonia.alnonia.ui.profile.writerProfile.WriterProfileActivity
import com.bumptech.glide.Glide

/**
 * The writer's own articles in one [status]: a tap on a published one tells [listener] (sender
 * 1006) which article, a tap on another opens its preview ("preview-" and the state: a revision's
 * preview offers the edit form, a rejected one's a new article); a draft also has a delete button
 * that asks [deleteListener] to delete it.
 */
class MyArticleAdapter(
    private val articles: List<Article>,
    private val listener: ArticleListListener,
    private val status: String,
    private val deleteListener: DeleteArticleListener,
) : RecyclerView.Adapter<MyArticleAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val cover: ImageView = view.findViewById(R.id.iv_cover)
        val title: TextView = view.findViewById(R.id.tv_title)
        val category: TextView = view.findViewById(R.id.tv_category)
        val delete: View = view.findViewById(R.id.iv_delete)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_my_article, parent, false))

    override fun getItemCount() = articles.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val article = articles[position]
        holder.title.text = article.title
        holder.category.text = article.category?.name
        Glide.with(holder.cover).load(article.cover).into(holder.cover)
        holder.delete.visibility = if (status == WriterProfileActivity.draftStatus) View.VISIBLE else View.GONE
        holder.delete.setOnClickListener { article.randomKey?.let(deleteListener::onDeleteArticle) }
        holder.itemView.setOnClickListener {
            val at = holder.bindingAdapterPosition
            if (at == RecyclerView.NO_POSITION) return@setOnClickListener
            if (status == WriterProfileActivity.publishedStatus) {
                listener.onTopicClick(it, 1006, articles[at].category?.slug.orEmpty(), articles[at], at)
            } else {
                it.context.startActivity(
                    Intent(it.context, PreviewArticleActivity::class.java)
                        .putExtra("randomKey", articles[at].randomKey)
                        .putExtra("preview-type", "preview-$status")
                )
            }
        }
    }
}
