package media.idn.news.presentation.detail.backsuggestion

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import coil.load
import media.idn.core.extension.isDarkTheme
import media.idn.news.R
import media.idn.news.databinding.ViewNewsBackSuggestionBinding

/**
 * Shows one suggested article: cover, publisher logo, title and the 18+ label; a tap hands the
 * article to onClick. The binding keeps no child views, so they are looked up by their ids.
 */
fun ViewNewsBackSuggestionBinding.bindSuggestion(
    data: NewsBackSuggestionDataView,
    onClick: (NewsBackSuggestionDataView) -> Unit,
) {
    root.requireViewById<ImageView>(R.id.ic_back).load(data.cover) {
        placeholder(R.drawable.placeholder_news_image_small)
        error(R.drawable.placeholder_news_image_small)
    }
    val logo = if (root.context.isDarkTheme()) data.publisher.imageDark else data.publisher.imageLight
    root.requireViewById<AppCompatImageView>(R.id.ic_share).load(logo)
    root.requireViewById<AppCompatTextView>(R.id.suggestion_title).text = data.title
    root.requireViewById<TextView>(R.id.suggestion_content).isVisible = data.isAdult
    root.setOnClickListener { onClick(data) }
}
