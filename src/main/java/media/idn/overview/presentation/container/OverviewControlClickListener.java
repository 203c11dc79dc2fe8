/*
 * Routes clicks on the overview container's controls to analytics events and view model intents,
 * choosing the action by kind. Kinds 0 and 2 both log a next click and send FastForward. Kinds 1
 * and 3 both log a previous click and send Rewind. Any other kind logs a skip and sends
 * SkipToLast. Each branch reads the current state before sending its intent, so the logged
 * position is the one shown at click time.
 */
package media.idn.overview.presentation.container;

import android.view.View;

import java.util.List;

import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics;
import media.idn.overview.eventtracker.OverviewTracker;
import media.idn.overview.presentation.OverviewDataView;

public final class OverviewControlClickListener implements View.OnClickListener {
    public final int kind;
    public final OverviewContainerFragment fragment;

    public OverviewControlClickListener(OverviewContainerFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // Pages are logged one-based: currentIndex 0 becomes page 1.
                int page = ((OverviewViewState) this.fragment.getViewModel().getState()).currentIndex + 1;
                IDNFirebaseAnalytics.trackEvent(new OverviewTracker.ClickNext(page, true));
                this.fragment.getViewModel().processIntent(OverviewIntent.FastForward.INSTANCE);
                break;
            }
            case 1: {
                int page = ((OverviewViewState) this.fragment.getViewModel().getState()).currentIndex + 1;
                IDNFirebaseAnalytics.trackEvent(new OverviewTracker.ClickPrev(page));
                this.fragment.getViewModel().processIntent(OverviewIntent.Rewind.INSTANCE);
                break;
            }
            case 2: {
                int page = ((OverviewViewState) this.fragment.getViewModel().getState()).currentIndex + 1;
                IDNFirebaseAnalytics.trackEvent(new OverviewTracker.ClickNext(page, true));
                this.fragment.getViewModel().processIntent(OverviewIntent.FastForward.INSTANCE);
                break;
            }
            case 3: {
                int page = ((OverviewViewState) this.fragment.getViewModel().getState()).currentIndex + 1;
                IDNFirebaseAnalytics.trackEvent(new OverviewTracker.ClickPrev(page));
                this.fragment.getViewModel().processIntent(OverviewIntent.Rewind.INSTANCE);
                break;
            }
            default: {
                // Unlike the other branches, this one logs the raw zero-based index alongside the
                // total item count, for example index 3 of 8 items.
                int currentIndex = ((OverviewViewState) this.fragment.getViewModel().getState()).currentIndex;
                OverviewDataView data = ((OverviewViewState) this.fragment.getViewModel().getState()).data;
                List items;
                int size;
                // A missing data object or item list counts as zero items, so the tracker call
                // still runs.
                if (data != null && (items = data.items) != null) {
                    size = items.size();
                } else {
                    size = 0;
                }
                IDNFirebaseAnalytics.trackEvent(new OverviewTracker.ClickSkipToLast(currentIndex, size));
                this.fragment.getViewModel().processIntent(OverviewIntent.SkipToLast.INSTANCE);
                break;
            }
        }
    }
}
