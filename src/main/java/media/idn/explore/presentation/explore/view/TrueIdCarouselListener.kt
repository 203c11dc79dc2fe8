/*
 * Builds and binds the TrueID carousel's pages for the carousel widget: onCreateViewHolder
 * inflates view_trueid_item into a TrueIdViewHolder, and onBindViewHolder fills it from one
 * banner. Items must be TrueIDDataView and holders TrueIdViewHolder, since both are cast without a
 * check.
 */
package media.idn.explore.presentation.explore.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import media.idn.core.presentation.widget.imageslider.carousel.CarouselListener
import media.idn.core.util.link.IDNLinkHandler
import media.idn.explore.R
import media.idn.explore.databinding.ViewTrueidItemBinding

/** Draws the TrueID banners; a tap opens the banner's link. */
class TrueIdCarouselListener : CarouselListener {

    class TrueIdViewHolder(val binding: ViewTrueidItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
        TrueIdViewHolder(ViewTrueidItemBinding.bind(inflater.inflate(R.layout.view_trueid_item, parent, false)))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any, position: Int) {
        val banner = item as TrueIDDataView
        (holder as TrueIdViewHolder).binding.apply {
            // The gray placeholder shows until Coil has loaded the banner picture.
            image.load(banner.imageUrl) { placeholder(R.color.gray_300) }
            // The listener is set again on every bind, so the tap opens the link of the banner
            // bound last.
            root.setOnClickListener { IDNLinkHandler.openLink(root.context, banner.link) }
        }
    }
}
