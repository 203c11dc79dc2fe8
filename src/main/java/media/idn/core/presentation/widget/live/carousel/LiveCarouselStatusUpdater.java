/*
 * Produces a new carousel view state from the current one, replacing the item list and status with
 * the values captured at construction while keeping the title, API, section position and last
 * clicked room position.
 */
package media.idn.core.presentation.widget.live.carousel;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class LiveCarouselStatusUpdater implements Function1 {
    public final ArrayList items;
    public final LiveCarouselViewState.Status status;

    public LiveCarouselStatusUpdater(ArrayList items, LiveCarouselViewState.Status status) {
        this.items = items;
        this.status = status;
    }

    @Override
    public final Object invoke(Object obj) {
        return ((LiveCarouselViewState) obj).copy(((LiveCarouselViewState) obj).getTitle(), ((LiveCarouselViewState) obj).getApi(),
                ((LiveCarouselViewState) obj).getSectionPosition(), items, ((LiveCarouselViewState) obj).getLastRoomClickedPosition(), status);
    }
}
