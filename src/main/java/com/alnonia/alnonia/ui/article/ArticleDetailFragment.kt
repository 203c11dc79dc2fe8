/*
 * Shows one article as a list of parts. create() sets the arguments, the listener and the quiz
 * flag. initView attaches an adapter over the fragment's own parts list. setupViews fetches the
 * article by slug on the IO dispatcher and, back on the main thread, rebuilds that list through
 * showArticle. bodyParts splits the HTML body into parts with regular expressions. Posted comments
 * are added to a list that the comment part holds by reference, so they show without a rebuild.
 */
package com.alnonia.alnonia.ui.article

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import com.alnonia.alnonia.databinding.FragmentArticledetailBinding
import com.alnonia.alnonia.models.obj.Article as ListArticle
import com.alnonia.alnonia.models.obj.Comment
import com.alnonia.alnonia.models.obj.User
import com.alnonia.alnonia.ui.BaseFragmentV2
import com.alnonia.alnonia.util.hide
import com.alnonia.alnonia.util.show
import com.alnonia.alnonia.util.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.idn.core.framework.wrapper.AccountWrapper
import media.idn.domain.model.Result
import media.idn.domain.model.article.Article
import media.idn.domain.repository.article.IArticleRepository
import org.koin.android.ext.android.inject

/**
 * The article reader: loads the article its slug names and shows it as parts (title, editorial
 * team, the body's paragraphs, headings, quotes, pictures, embeds and lists, tags, related
 * articles, comments), with the writer, sharing and the free-article meter.
 */
class ArticleDetailFragment : BaseFragmentV2() {

    /**
     * Resolved lazily through Koin at first use.
     */
    private val articleRepository: IArticleRepository by inject()

    /**
     * Set only through create. While it is null, every callback that goes through it is skipped.
     */
    private var listener: ArticleDetailListener? = null
    private var isQuiz = false
    private var binding: FragmentArticledetailBinding? = null
    /**
     * The same list object is given to the adapter, so it is filled in place and never replaced.
     */
    private val parts = ArrayList<ArticleDetailPart>()
    /**
     * Shared with CommentPart by reference, and never cleared on reload, so posted comments
     * survive a refresh.
     */
    private val comments = ArrayList<Comment>()
    private var article: Article? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentArticledetailBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun initView() {
        val binding = binding ?: return
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The adapter receives the listener value held at this moment.
        binding.recyclerView.adapter = ArticleDetailAdapter(parts, viewLifecycleOwner.lifecycle, listener)
        binding.goBack.setOnClickListener { goBack() }
        binding.btnShare.setOnClickListener { share() }
        binding.shareAction.setOnClickListener { share() }
        // The follow controls stay hidden until showArticle shows follow for a reader who is not a
        // guest.
        binding.follow.hide()
        binding.unfollow.hide()
        binding.followingProgress.hide()
        binding.quizBottomLayout.visibility = if (isQuiz) View.VISIBLE else View.GONE
        setupViews()
    }

    /** (Re)loads the article, e.g. after the reader signed in. */
    override fun setupViews() {
        // Without a slug nothing loads, and the progress bar is never shown.
        val slug = arguments?.getString(ArticleActivity.KEY_ARTICLE_SLUG) ?: return
        binding?.progress?.show()
        viewLifecycleOwner.lifecycleScope.launch {
            // The three other query arguments are passed as null.
            val result = withContext(Dispatchers.IO) { articleRepository.getArticle(slug, null, null, null) }
            // The view may be gone by the time the fetch ends. A null binding drops the result.
            val binding = binding ?: return@launch
            binding.progress.hide()
            when (result) {
                is Result.Success -> showArticle(result.data)
                is Result.Error -> requireContext().showToast(result.message ?: "Artikel tidak ditemukan")
            }
        }
    }

    private fun showArticle(article: Article) {
        this.article = article
        val binding = binding ?: return
        article.author?.let { author ->
            binding.authorName.text = author.name
            binding.authorAvatar.load(author.avatar)
            binding.authorDetail.setOnClickListener { author.username?.let { listener?.openProfile(it) } }
        }
        binding.statusWriter.text = article.publisher?.name
        if (!AccountWrapper.isGuest()) binding.follow.show()
        // Clearing first makes a reload replace the parts rather than append to them.
        parts.clear()
        // The release date is divided by 1000, so 5000 becomes 5. The same is done for related
        // articles.
        parts.add(TitlePart(article.title, article.category.name, article.excerpt, article.releaseDate?.div(1000)))
        article.editorial?.takeIf { it.isNotEmpty() }?.let { editors ->
            parts.add(EditorialPart(editors.map { User(name = it.name, username = it.username, avatar = it.avatar) }))
        }
        article.cover?.let { parts.add(PhotoPart(it.url, it.caption)) }
        parts.addAll(bodyParts(article.content.orEmpty()))
        article.tags?.takeIf { it.isNotEmpty() }?.let { tags -> parts.add(TagsPart(tags.map { it.name })) }
        // The separator is always added, even when there are no tags or related articles.
        parts.add(SeparatorPart())
        article.relatedArticles?.takeIf { it.isNotEmpty() }?.let { related ->
            parts.add(RelatedPart(related.map {
                // Each related article is mapped to the list model used by the article lists.
                ListArticle(
                    title = it.title, articleUrl = it.url, cover = it.cover?.url,
                    category = ListArticle.Category(it.category.name, it.category.slug), releaseDate = it.releaseDate?.div(1000), isAdult = it.isAdult
                )
            }))
        }
        // The comment part always comes last and shares the comments list.
        parts.add(CommentPart(comments))
        // A full refresh, because the whole part list was rebuilt.
        binding.recyclerView.adapter?.notifyDataSetChanged()
        listener?.checkFreeArticleLimit()
    }

    private fun share() {
        val article = article ?: return
        // A missing url is shared as an empty string. The content type is "quiz" or "article".
        listener?.showCustomShare(article.url.orEmpty(), article.title, if (isQuiz) "quiz" else "article", null)
    }

    /** The signed-in reader's comment, shown under the article. */
    fun postComment(commentText: String) {
        // Nothing is posted without a signed-in account.
        val account = AccountWrapper.getAccount() ?: return
        comments.add(
            Comment(
                user = User(name = account.name, username = account.username, avatar = account.avatar),
                comment = commentText,
                createdAt = System.currentTimeMillis() / 1000
            )
        )
        // indexOfFirst gives -1 before the article loads. The comment then waits in the list until
        // showArticle adds the comment part.
        val index = parts.indexOfFirst { it is CommentPart }
        if (index >= 0) binding?.recyclerView?.adapter?.notifyItemChanged(index)
    }

    /** The writer's follow button after the profile page told whether the reader follows them. */
    fun updateFollowState(followed: Boolean) {
        val binding = binding ?: return
        binding.follow.visibility = if (followed) View.GONE else View.VISIBLE
        binding.unfollow.visibility = if (followed) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding makes later calls and late results do nothing.
        binding = null
    }

    companion object {
        /**
         * Matches either a paired block tag, closed by the same tag through the \1 backreference,
         * or a lone img tag. Group 1 holds the tag, group 3 the inner HTML and group 4 the img
         * src. The inner match is lazy and may span lines, so a nested tag of the same name ends
         * the block at the first closing tag.
         */
        private val BLOCK = Regex(
            "<(p|h[1-6]|blockquote|ul|ol|figure)(\\s[^>]*)?>(.*?)</\\1>|<img[^>]*src=\"([^\"]+)\"[^>]*>",
            setOf(RegexOption.DOT_MATCHES_ALL, RegexOption.IGNORE_CASE)
        )
        private val IMAGE = Regex("<img[^>]*src=\"([^\"]+)\"", RegexOption.IGNORE_CASE)
        /**
         * Captures the video id after youtube.com/embed/.
         */
        private val YOUTUBE = Regex("youtube\\.com/embed/([\\w-]+)", RegexOption.IGNORE_CASE)
        private val LINK = Regex("href=\"([^\"]+)\"", RegexOption.IGNORE_CASE)
        /**
         * Case-sensitive, unlike the other patterns.
         */
        private val CAPTION = Regex("<figcaption[^>]*>(.*?)</figcaption>", RegexOption.DOT_MATCHES_ALL)

        /** The article body's blocks as the reader's parts; text outside any block is one paragraph. */
        fun bodyParts(html: String): List<ArticleDetailPart> {
            val matches = BLOCK.findAll(html).toList()
            // When no block matches, a blank body gives no parts and any other body becomes one
            // trimmed paragraph. When blocks do match, text between them is not turned into parts.
            if (matches.isEmpty()) return if (html.isBlank()) emptyList() else listOf(ParagraphPart(html.trim()))
            return matches.mapNotNull { match ->
                val tag = match.groupValues[1].lowercase()
                val inner = match.groupValues[3]
                when {
                    // An empty group 1 means the lone-img branch matched. Example: <img
                    // src="a.jpg"> gives PhotoPart("a.jpg", null).
                    tag.isEmpty() -> PhotoPart(match.groupValues[4], null)
                    tag.startsWith("h") -> HeaderPart(inner)
                    // Lists keep the whole match, tags included.
                    tag == "ul" || tag == "ol" -> ParagraphPart(match.value)
                    // A blockquote whose markup names an embed and holds an href becomes a web
                    // view. Example: class "twitter-tweet" with href="X" gives
                    // WebviewPart("twitter", "X"). Anything else is a quote.
                    tag == "blockquote" -> embedType(match.value)?.let { type ->
                        LINK.find(inner)?.let { WebviewPart(type, it.groupValues[1]) }
                    } ?: QuotePart(inner)
                    // A paragraph or figure holding youtube.com/embed/abc-1 gives
                    // YoutubePart("abc-1").
                    YOUTUBE.containsMatchIn(inner) -> YoutubePart(YOUTUBE.find(inner)!!.groupValues[1])
                    IMAGE.containsMatchIn(inner) -> PhotoPart(
                        IMAGE.find(inner)!!.groupValues[1],
                        CAPTION.find(inner)?.groupValues?.get(1)
                    )
                    // Blank blocks are dropped by mapNotNull.
                    inner.isBlank() -> null
                    else -> ParagraphPart(inner)
                }
            }
        }

        /**
         * Searches the whole block, attributes included. The first match in this order wins.
         */
        private fun embedType(block: String): String? = when {
            block.contains("instagram-media") -> "instagram"
            block.contains("twitter-tweet") -> "twitter"
            block.contains("fb-post") -> "facebook"
            else -> null
        }

        /**
         * The listener and quiz flag are set before the fragment is attached, so initView and
         * showArticle see them.
         */
        fun create(bundle: Bundle, listener: ArticleDetailListener, isQuiz: Boolean = false) =
            ArticleDetailFragment().apply {
                arguments = bundle
                this.listener = listener
                this.isQuiz = isQuiz
            }
    }
}
