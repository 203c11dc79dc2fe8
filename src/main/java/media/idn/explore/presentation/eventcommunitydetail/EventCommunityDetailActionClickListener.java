/*
 * Handles clicks on the event community detail screen's action buttons, choosing a branch by the
 * action code given at construction. Each branch reads the data view from the current state of the
 * fragment's view model. Join and submit record an analytics event when that data view exists,
 * then send the matching intent to the view model either way. Any other code opens a bottom sheet
 * listing the rules, which needs the fragment attached to a parent fragment manager.
 */
package media.idn.explore.presentation.eventcommunitydetail;

import android.view.View;

import java.util.List;

import kotlin.collections.EmptyList;

import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics;
import media.idn.explore.eventTracker.DetailEventCommunityTracker;
import media.idn.explore.presentation.eventcommunitydetail.view.EventCommunityDetailDataView;

public final class EventCommunityDetailActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 joins, 1 submits, and every other value, negative ones
     * included, shows the categories.
     */
    public final int action;
    public final EventCommunityDetailFragment fragment;

    public EventCommunityDetailActionClickListener(
            EventCommunityDetailFragment fragment,
            int action
    ) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: // Join
                dispatchJoinCommunity();
                break;
            case 1: // Submit
                dispatchSubmitArticle();
                break;
            default: // View Categories
                showCategories();
                break;
        }
    }

    private void dispatchJoinCommunity() {
        EventCommunityDetailFragment.Companion companion = EventCommunityDetailFragment.Companion;
        EventCommunityDetailDataView dataView =
                fragment.getViewModel().getCurrentState().getDataView();
        // Tracking is skipped when no data view is loaded yet, but the join intent below is still
        // sent.
        if (dataView != null) {
            // Unlike submit, this goes through the fragment's own trackEvent rather than calling
            // the analytics singleton directly.
            fragment.trackEvent(new DetailEventCommunityTracker.ClickJoinEvent(dataView));
        }
        fragment.getViewModel().handleIntent(EventCommunityDetailIntent.Join.INSTANCE);
    }


    private void dispatchSubmitArticle() {
        EventCommunityDetailFragment.Companion companion = EventCommunityDetailFragment.Companion;
        EventCommunityDetailDataView dataView =
                fragment.getViewModel().getCurrentState().getDataView();
        // Same rule as join: the claim-article event needs loaded data, while the intent is always
        // dispatched.
        if (dataView != null) {
            IDNFirebaseAnalytics.INSTANCE.trackEvent(
                    new DetailEventCommunityTracker.ClickClaimArticle(dataView)
            );
        }
        fragment.getViewModel().handleIntent(EventCommunityDetailIntent.SubmitClaimArticle.INSTANCE);
    }

    private void showCategories() {
        EventCommunityDetailDataView dataView =
                fragment.getViewModel().getCurrentState().getDataView();
        List categories;
        // A missing data view and a null rule list both fall back to an empty list, so the sheet
        // still opens before data arrives and shows nothing.
        if (dataView == null || (categories = dataView.getRules()) == null) {
            categories = EmptyList.INSTANCE;
        }
        // The tag passed to show identifies this sheet within the parent fragment manager.
        new EventCommunityDetailCategoriesBottomSheet(categories, new EventCommunityDetailCallback(fragment, 5))
                .show(fragment.getParentFragmentManager(), "event_detail_categories_bottomsheet");
    }
}
