/*
 * Creates the news detail container fragments and attaches the given bundle unchanged as each
 * one's arguments, so the values stay with the fragment when it is recreated.
 */
package media.idn.news.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import media.idn.news.presentation.detailv2.container.NewsDetailContainerV2Fragment
import media.idn.news.presentation.detailv2.preview.container.NewsDetailPreviewContainerFragment

/**
 * Builds the news screens one news screen opens from another.
 */
object NewsNavigator {

    fun detailContainerV2Fragment(arguments: Bundle): Fragment =
        NewsDetailContainerV2Fragment().apply { this.arguments = arguments }

    fun detailPreviewContainer(arguments: Bundle): Fragment =
        NewsDetailPreviewContainerFragment().apply { this.arguments = arguments }
}
