/*
 * Supplies pieces of the live summary screen from one Function0, picking the piece by the index
 * given at construction. Index 0 yields Koin parameters read from the fragment arguments, 2 and 3
 * build the room and top-gifter list adapters, and 1 is the top-gifter retry action. Any other
 * index reads both adapters through their delegates' getValue() and joins them in a ConcatAdapter,
 * with the room list shown above the top gifters.
 */
package media.idn.live.presentation.summary;

import android.os.BaseBundle;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import media.idn.core.presentation.widget.recyclerView.ComposedListAdapter;
import media.idn.core.presentation.widget.recyclerView.ComposedListAdapterKt;

import org.koin.core.parameter.ParametersHolderKt;

public final class LiveSummaryLambda implements Function0 {
    public final int caseIndex;
    public final LiveSummaryFragment fragment;

    public LiveSummaryLambda(LiveSummaryFragment liveSummaryFragment, int n) {
        this.caseIndex = n;
        this.fragment = liveSummaryFragment;
    }

    @Override
    public final Object invoke() {
        int n = this.caseIndex;
        LiveSummaryFragment fragment = this.fragment;
        switch (n) {
            default: {
                LiveSummaryFragment.Companion companion = LiveSummaryFragment.Companion;
                return new ConcatAdapter(new RecyclerView.Adapter[]{(ComposedListAdapter) fragment.roomAdapterDelegate.getValue(), (ComposedListAdapter) fragment.topGifterAdapterDelegate.getValue()});
            }
            case 3: {
                LiveSummaryFragment.Companion companion = LiveSummaryFragment.Companion;
                LiveSummaryFragment$topGifterAdapter_delegate$lambda$0$$inlined$diffCallback$1 diffCallback = new LiveSummaryFragment$topGifterAdapter_delegate$lambda$0$$inlined$diffCallback$1();
                // A fresh index-1 instance over the same fragment is passed here, and invoking it
                // sends ClickTopGifterRetryButton to that fragment's view model.
                LiveSummaryLambda retryAction = new LiveSummaryLambda(fragment, 1);
                return ComposedListAdapterKt.createComposedListAdapter(diffCallback, new LiveSummaryItemFactory(0), new com.clevertap.android.sdk.customviews.a_2(retryAction, 10));
            }
            case 2: {
                LiveSummaryFragment.Companion companion = LiveSummaryFragment.Companion;
                LiveSummaryFragment$roomAdapter_delegate$lambda$0$$inlined$diffCallback$1 diffCallback = new LiveSummaryFragment$roomAdapter_delegate$lambda$0$$inlined$diffCallback$1();
                LiveSummaryItemFactory itemFactory = new LiveSummaryItemFactory(1);
                return ComposedListAdapterKt.createComposedListAdapter(diffCallback, itemFactory, new com.clevertap.android.sdk.customviews.a_2(fragment, 11));
            }
            case 1: {
                LiveSummaryFragment.Companion companion = LiveSummaryFragment.Companion;
                fragment.getViewModel().processIntent(LiveSummaryIntent.ClickTopGifterRetryButton.INSTANCE);
                return Unit.INSTANCE;
            }
            // Index 0 has no body, so it leaves the switch and runs the parameter-building code
            // below.
            case 0:
        }
        LiveSummaryFragment.Companion companion = LiveSummaryFragment.Companion;
        BaseBundle arguments = fragment.getArguments();
        // With no arguments bundle, both values are null rather than false or empty; a bundle that
        // lacks the keys gives false for the flag and null for the slug.
        Boolean isAfterEndLivestream = arguments != null ? Boolean.valueOf(arguments.getBoolean("is_after_end_livestream")) : null;
        BaseBundle roomArguments = fragment.getArguments();
        String roomSlug = roomArguments != null ? roomArguments.getString("room_slug") : null;
        // Koin parameters are positional, so the flag sits at index 0 and the slug at index 1.
        return ParametersHolderKt.parametersOf(isAfterEndLivestream, roomSlug);
    }
}
