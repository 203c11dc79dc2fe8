/*
 * Binds each related article to a compact card and passes a tap to the listener as a link click,
 * which the listener's default turns into opening that URL as a non-quiz article.
 */
package com.alnonia.alnonia.ui.article

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.alnonia.alnonia.databinding.ItemArticleCompactBinding
import com.alnonia.alnonia.models.obj.Article
import com.alnonia.alnonia.util.formatDate

/** The related articles under the one read; a tap opens the article's link in the reader. */
class ArticleRelatedAdapter(
    private val articles: List<Article>,
    private val listener: ArticleDetailListener?
) : RecyclerView.Adapter<ArticleRelatedAdapter.ViewHolder>() {

    override fun getItemCount(): Int = articles.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemArticleCompactBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val article = articles[position]
        with(holder.binding) {
            title.text = article.title
            category.text = article.category?.name
            date.text = formatDate(article.releaseDate)
            // The 18+ icon and its label share one visibility, taken from isAdult, while the quiz
            // markers are always hidden on related cards.
            img18plus.visibility = if (article.isAdult) View.VISIBLE else View.GONE
            text18plus.visibility = img18plus.visibility
            img1Quiz.visibility = View.GONE
            textQuiz.visibility = View.GONE
            cover.load(article.cover)
            // A tap does nothing when the article has no URL or no listener was given. The click
            // listener is set again on each bind, so a recycled card opens the article it now
            // shows.
            root.setOnClickListener { article.articleUrl?.let { url -> listener?.onLinkClick(url) } }
        }
    }

    class ViewHolder(val binding: ItemArticleCompactBinding) : RecyclerView.ViewHolder(binding.root)
}
