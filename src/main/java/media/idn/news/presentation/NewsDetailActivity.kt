package media.idn.news.presentation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import media.idn.news.R
import media.idn.news.databinding.ActivityNewsDetailBinding
import media.idn.news.navigation.NewsNavigator
import media.idn.news.presentation.detailv2.preview.container.NewsDetailPreviewContainerFragment

/**
 * Hosts an article opened from anywhere in the app: the swipe preview of the article and its
 * neighbours first, the full articles over it.
 */
class NewsDetailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityNewsDetailBinding.inflate(layoutInflater).root)
        if (savedInstanceState == null) {
            val arguments = NewsDetailPreviewContainerFragment.createArguments(
                uuid = intent.getStringExtra(EXTRA_UUID),
                key = intent.getStringExtra(EXTRA_SLUG),
                link = intent.getStringExtra(EXTRA_URL),
                // A slug alone is looked up as a key; the publisher then goes as an empty string,
                // as the use case does for external links.
                publisher = intent.getStringExtra(EXTRA_PUBLISHER).orEmpty(),
                sourceType = intent.getStringExtra(EXTRA_SOURCE_TYPE),
            )
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, NewsNavigator.detailPreviewContainer(arguments))
                .commit()
        }
    }

    companion object {
        const val EXTRA_SLUG = "article_slug"
        const val EXTRA_SOURCE = "source"
        const val EXTRA_SOURCE_TYPE = "source_type"
        const val EXTRA_UUID = "article_uuid"
        const val EXTRA_URL = "article_url"
        const val EXTRA_PUBLISHER = "publisher"
    }
}
