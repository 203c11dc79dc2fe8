/*
 * Supplies two lazily run actions for the overview container fragment, chosen by kind. One builds
 * the page change callback object; the other logs a next click and advances the view model. One
 * instance is created per kind and invoked as a Kotlin Function0.
 */
package media.idn.overview.presentation.container;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics;
import media.idn.overview.eventtracker.OverviewTracker;

public final class OverviewContainerCallback implements Function0 {
    public final int kind;
    public final OverviewContainerFragment fragment;

    // kind 0 creates the page change callback; any other kind moves to the next page

    public OverviewContainerCallback(OverviewContainerFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        OverviewContainerFragment fragment = this.fragment;
        switch (this.kind) {
            case 0: {
                return new OverviewContainerFragment$setPageChangeCallback$callback$1();
            }
            default: {
                // The logged page is one-based: currentIndex 2 is reported as page 3. The event is
                // sent before the intent, so it records the page shown before advancing.
                IDNFirebaseAnalytics.trackEvent(new OverviewTracker.ClickNext(((OverviewViewState) fragment.getViewModel().getState()).currentIndex + 1, false,
                        2, null));
                fragment.getViewModel().processIntent(OverviewIntent.FastForward.INSTANCE);
                // Returns Unit because Function0 callers expect a value.
                return Unit.INSTANCE;
            }
        }
    }
}
