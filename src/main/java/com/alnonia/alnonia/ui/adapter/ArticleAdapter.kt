/*
 * Binds a fixed list of articles into compact rows and reports each tap to the hosting
 * BaseActivity through onItemAction, with ACTION_OPEN_ARTICLE, the tag "article", the article and
 * its current position. The list is held as given, and the adapter has no method to replace it.
 */
package com.alnonia.alnonia.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alnonia.alnonia.databinding.ItemArticleCompactBinding
import com.alnonia.alnonia.models.obj.Article
import com.alnonia.alnonia.ui.base.BaseActivity
import com.alnonia.alnonia.util.net.DateUtil
import com.bumptech.glide.Glide

/**
 * The older screens' list of articles: cover, category, title and date of each, the 18+ and quiz
 * marks; a tap hands the article to the screen as item action 1006.
 */
class ArticleAdapter(
    private val articles: List<Article>,
    private val mode: Mode,
    private val listener: BaseActivity
) : RecyclerView.Adapter<ArticleAdapter.ArticleViewHolder>() {

    enum class Mode { LIST, BOOKMARK, LAST_READ }

    override fun getItemCount(): Int = articles.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleViewHolder =
        ArticleViewHolder(ItemArticleCompactBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ArticleViewHolder, position: Int) {
        val article = articles[position]
        with(holder.binding) {
            title.text = article.title
            category.text = article.category?.name
            // A null release date shows an empty text instead of "null".
            date.text = article.releaseDate?.let { DateUtil.formatDate(it) }.orEmpty()
            val adult = if (article.isAdult) View.VISIBLE else View.GONE
            img18plus.visibility = adult
            text18plus.visibility = adult
            // The quiz mark shows when the post type's slug contains "quiz" anywhere, for example
            // "quiz-trivia"; a null type or slug hides it.
            val quiz = if (article.postType?.slug?.contains("quiz") == true) View.VISIBLE else View.GONE
            img1Quiz.visibility = quiz
            textQuiz.visibility = quiz
            // Glide is tied to the cover view, so a recycled row's earlier load is replaced by
            // this one.
            Glide.with(cover).load(article.cover).into(cover)
            root.setOnClickListener {
                // bindingAdapterPosition is read at click time, so it follows moves since binding,
                // and it can be NO_POSITION while the row is being removed.
                listener.onItemAction(it, ACTION_OPEN_ARTICLE, "article", article, holder.bindingAdapterPosition)
            }
        }
    }

    class ArticleViewHolder(val binding: ItemArticleCompactBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * The action code that the screen's onItemAction matches to open the article.
         */
        const val ACTION_OPEN_ARTICLE = 1006

        fun listType(): Mode = Mode.LIST

        /** The reader's bookmarked articles and the articles they read last. */
        val typeBookmark = Mode.BOOKMARK
        val typeLastRead = Mode.LAST_READ
    }
}
