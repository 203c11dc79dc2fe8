package util

import android.os.Bundle
import java.util.Locale

/**
 * Reads the parts of the website's links that the app's screens open with.
 */
object FormatterUtil {

    /**
     * The extras of an article page from its link path, /category[/sub-category]/author/article:
     * the first segment is the category, the last the article, the one before it the author.
     */
    fun articleBundle(path: String): Bundle {
        val segments = path.split("/").filter { it.isNotEmpty() }
        return Bundle().apply {
            putString("category-slug", segments.firstOrNull())
            putString("sub-category-slug", segments.getOrNull(1)?.takeIf { segments.size > 3 })
            putString("author-slug", segments.getOrNull(segments.size - 2))
            putString("article-slug", segments.lastOrNull())
        }
    }

    /** The extras of a topic page from its link path: its last segment names the topic. */
    fun topicBundle(path: String): Bundle {
        val slug = path.split("/").lastOrNull { it.isNotEmpty() }.orEmpty()
        return Bundle().apply {
            putString("topic_slug", slug)
            putString("topic_title", formatTitle(slug.replace("-", " ")))
        }
    }

    /** Each word of [text] starting with a capital letter. */
    fun formatTitle(text: String): String =
        text.split(" ").joinToString(" ") { word ->
            word.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        }
}
