/*
 * Turns one failed result into an error state for one of several screens, with the int variant
 * choosing the screen and each branch casting its argument to that screen's view state. Each
 * branch copies the state and replaces only its status, filling it with the error's message, title
 * or type as that status needs. Passing a state of a type other than the one the variant expects
 * throws ClassCastException.
 */
package media.idn.core.presentation.widget.live.carousel.streamer;

import kotlin.jvm.functions.Function1;

import media.idn.core.presentation.widget.live.plusHorizontal.LivePlusHorizontalViewState;
import media.idn.core.presentation.widget.subscription.SubscriptionPackageViewState;
import media.idn.domain.model.Result;
import media.idn.domain.model.ResultError;
import media.idn.live.presentation.home.LiveHomeViewState;
import media.idn.live.presentation.topGifter.TopGifterViewState;
import media.idn.live.presentation.topGifter.allTime.AllTimeTopGifterViewState;
import media.idn.profile.presentation.gold.topup.TopUpGoldStateStatus;
import media.idn.profile.presentation.gold.topup.TopUpGoldViewState;

public final class StreamerCarouselErrorUpdater implements Function1 {
    public final int variant;
    public final Result.Error error;

    public StreamerCarouselErrorUpdater(Result.Error error, int variant) {
        this.variant = variant;
        this.error = error;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (variant) {
            case 0:
                // Mask 31 sets the low five bits, so the first five fields keep their current
                // values and only the sixth, the status, is replaced; the null arguments for those
                // kept fields are ignored.
                return LiveStreamerCarouselViewState.copy$default((LiveStreamerCarouselViewState) obj, null, null, null, null, null, new LiveStreamerCarouselViewState.Status.Error(error.getMessage(), false, 2, null), 31, null);
            case 1:
                return LivePlusHorizontalViewState.copy$default((LivePlusHorizontalViewState) obj, null, null, null, null, null, new LivePlusHorizontalViewState.Status.Error(error.getMessage(), false, 2, null), 31, null);
            case 2:
                return SubscriptionPackageViewState.copy$default((SubscriptionPackageViewState) obj, null, new SubscriptionPackageViewState.Status.Error(error.getType()), 1, null);
            case 3:
                // Mask 14 sets bits one to three, keeping fields two to four and replacing the
                // first, the status, with an empty-categories state holding the error's title and
                // message.
                return LiveHomeViewState.copy$default((LiveHomeViewState) obj, new LiveHomeViewState.Status.CategoriesEmpty(error.getTitle(), error.getMessage()), null, null, null, 14, null);
            case 4:
                return LiveHomeViewState.copy$default((LiveHomeViewState) obj, new LiveHomeViewState.Status.LiveRoomsEmpty(error.getTitle(), error.getMessage()), null, null, null, 14, null);
            case 5:
                // Mask 1 keeps the first field and replaces the second, the status.
                return TopGifterViewState.copy$default((TopGifterViewState) obj, null, new TopGifterViewState.Status.Error(error.getType()), 1, null);
            case 6:
                return AllTimeTopGifterViewState.withStatus((AllTimeTopGifterViewState) obj, new AllTimeTopGifterViewState.Status.Error(error.getTitle(), error.getMessage()));
            case 7:
                // Top-up failures are reported as SERVER errors whatever the error's own type,
                // with mask 14 keeping the other three fields.
                return TopUpGoldViewState.copy$default((TopUpGoldViewState) obj, new TopUpGoldStateStatus.Error(ResultError.SERVER, error.getMessage()), null, 0, null, 14, null);
            default:
                return TopUpGoldViewState.copy$default((TopUpGoldViewState) obj, new TopUpGoldStateStatus.Error(ResultError.SERVER, error.getMessage()), null, 0, null, 14, null);
        }
    }
}
