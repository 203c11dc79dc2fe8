package media.idn.profile.presentation.guideline.view

import android.view.View
import coil.load
import media.idn.profile.databinding.ViewGuidelineFaqBinding
import media.idn.profile.databinding.ViewGuidelineNewsBinding
import media.idn.profile.databinding.ViewGuidelinePodcastBinding

/** A guideline article row: cover and title. */
fun ViewGuidelineNewsBinding.bindArticle(data: WriterGuidelineArticleDataView) {
    ivImage.load(data.cover)
    tvTitle.text = data.title
    tvAuthor.text = data.url
}

/** A podcast episode row: its player page. */
fun ViewGuidelinePodcastBinding.bindPodcast(data: WriterGuidelinePodcastDataView) {
    sklGuidelinePodcast.visibility = View.GONE
    webviewGuidelinePodcast.loadUrl(data.podcastUrl)
}

/** A question row; tapping it opens or closes the answer. */
fun ViewGuidelineFaqBinding.bindFaq(data: WriterGuidelineFAQDataView) {
    tvTitle.text = data.title
    tvDescription.text = data.description
    tvDescription.visibility = View.GONE
    rlTitle.setOnClickListener {
        val open = tvDescription.visibility != View.VISIBLE
        tvDescription.visibility = if (open) View.VISIBLE else View.GONE
        ivExpand.rotation = if (open) 180f else 0f
    }
}
