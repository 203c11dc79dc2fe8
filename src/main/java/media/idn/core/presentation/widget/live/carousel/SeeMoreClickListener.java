/*
 * Opens the see-more target for one carousel section by passing the carousel and the SeeMore data
 * captured at construction to LiveCarouselView.openSeeMore on each tap.
 */
package media.idn.core.presentation.widget.live.carousel;

import android.view.View;

public final class SeeMoreClickListener implements View.OnClickListener {
    public final LiveCarouselView carousel;
    public final LiveCarouselDataView.SeeMore seeMore;

    public SeeMoreClickListener(LiveCarouselView carousel, LiveCarouselDataView.SeeMore seeMore) {
        this.carousel = carousel;
        this.seeMore = seeMore;
    }

    @Override
    public final void onClick(View view) {
        LiveCarouselView.openSeeMore(carousel, seeMore);
    }
}
