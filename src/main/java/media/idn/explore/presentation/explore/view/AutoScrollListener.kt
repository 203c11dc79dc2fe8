/*
 * Serves as the carousel's item renderer for headline events. It creates a view holder from the
 * headline layout and binds each event's image and title. A tap resolves the explore router from
 * Koin, sets the event detail as the target and then navigates.
 */
package media.idn.explore.presentation.explore.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import media.idn.core.presentation.widget.imageslider.viewpager.CarouselViewPagerItem
import media.idn.core.presentation.widget.imageslider.viewpager.CarouselViewPagerListener
import media.idn.explore.R
import media.idn.explore.databinding.ViewEventHeadlineAutoscrollBinding
import media.idn.navigation.IExploreRouter
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** Draws the headline events of the explore tab's carousel; a tap opens the event. */
class AutoScrollListener : CarouselViewPagerListener, KoinComponent {

    class HeadlineViewHolder(val binding: ViewEventHeadlineAutoscrollBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder =
        HeadlineViewHolder(
            ViewEventHeadlineAutoscrollBinding.bind(
                inflater.inflate(R.layout.view_event_headline_autoscroll, parent, false)
            )
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: CarouselViewPagerItem, position: Int) {
        /**
         * Both casts assume the carousel holds only EventHeadlineDataView items and passes back
         * holders made by onCreateViewHolder. Anything else throws ClassCastException.
         */
        val event = item as EventHeadlineDataView
        (holder as HeadlineViewHolder).binding.apply {
            // The title becomes the image's accessibility description.
            icon.contentDescription = event.title
            icon.load(event.imageUrl) {
                placeholder(R.drawable.ic_placeholder_16x9)
                error(R.drawable.ic_no_photo_16x9)
            }
            root.setOnClickListener {
                // The router is resolved at tap time. The target, the event slug with the source
                // "Explore Page", must be set before navigate is called.
                val router = get<IExploreRouter>()
                router.openEventDetail(event.id, "Explore Page")
                router.navigate(root.context)
            }
        }
    }
}
