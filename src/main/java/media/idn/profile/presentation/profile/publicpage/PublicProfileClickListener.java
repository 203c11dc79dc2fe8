/*
 * One click listener shared by the public profile buttons, chosen by type. 0 opens the followers
 * list, 1 the following list, 2 goes back, 3 shares, 4 opens the badge, 5 follows and any other
 * value unfollows. Most cases turn the click into a view model intent. Back is routed through the
 * activity's dispatcher, and follow also logs an analytics event.
 */
package media.idn.profile.presentation.profile.publicpage;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;

import media.idn.core.framework.vendors.firebase.IDNFirebaseAnalytics;
import media.idn.navigation.FollowListPage;
import media.idn.profile.eventTracker.PublicProfileTracker;

public final class PublicProfileClickListener implements View.OnClickListener {
    // Selects the clicked element of the public profile screen
    public final int type;
    public final PublicProfileFragment fragment;

    public PublicProfileClickListener(PublicProfileFragment publicProfileFragment, int type) {
        this.type = type;
        this.fragment = publicProfileFragment;
    }

    @Override
    public final void onClick(View view) {
        PublicProfileFragment publicProfileFragment = this.fragment;
        switch (this.type) {
            case 0: {
                FollowCountViewState followCount =
                        publicProfileFragment.getViewModel().getCurrentState().getFollowCount();
                // The followers list opens only after the follow count data has loaded; until then
                // the click is ignored.
                if ((followCount != null ? followCount.getData() : null) != null) {
                    publicProfileFragment.getViewModel().handleIntent(new PublicProfileIntent.ClickFollowCount(FollowListPage.FOLLOWER));
                }
                return;
            }
            case 1: {
                FollowCountViewState followCount =
                        publicProfileFragment.getViewModel().getCurrentState().getFollowCount();
                // Same guard as the followers case, but opening the FOLLOWING page.
                if ((followCount != null ? followCount.getData() : null) != null) {
                    publicProfileFragment.getViewModel().handleIntent(new PublicProfileIntent.ClickFollowCount(FollowListPage.FOLLOWING));
                }
                return;
            }
            case 2: {
                ComponentActivity activity = publicProfileFragment.getActivity();
                if (activity != null) {
                    OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                    if (onBackPressedDispatcher != null) {
                        // Going through the dispatcher lets registered back callbacks handle the
                        // press before the default back behaviour.
                        onBackPressedDispatcher.onBackPressed();
                    }
                }
                return;
            }
            case 3: {
                publicProfileFragment.getViewModel().handleIntent(PublicProfileIntent.OpenShareProfile.INSTANCE);
                return;
            }
            case 4: {
                publicProfileFragment.getViewModel().handleIntent(PublicProfileIntent.ClickUserBadge.INSTANCE);
                return;
            }
            case 5: {
                BasicInfoViewState basicInfo =
                        publicProfileFragment.getViewModel().getCurrentState().getBasicInfo();
                // Follow needs the loaded basic info and its data; without them the click does
                // nothing.
                if (basicInfo != null) {
                    BasicInfoDataView basicInfoData = basicInfo.getData();
                    if (basicInfoData != null) {
                        // Falls back to the uuid of the loaded account when none was passed in
                        String uuid = publicProfileFragment.getUuid().getValue();
                        if (uuid == null) {
                            uuid = basicInfoData.getUuid();
                            if (uuid == null) {
                                // With no uuid from either the fragment or the account data,
                                // neither the intent nor the event is sent.
                                return;
                            }
                        }
                        publicProfileFragment.getViewModel().handleIntent(PublicProfileIntent.FollowAccount.INSTANCE);
                        // The event is logged after the intent and carries the account data with
                        // the resolved uuid.
                        IDNFirebaseAnalytics.INSTANCE.trackEvent(new PublicProfileTracker.FollowUserActivity(basicInfoData, uuid));
                    }
                }
                return;
            }
            default: {
                // Unfollow is sent with no state check and logs no event.
                publicProfileFragment.getViewModel().handleIntent(PublicProfileIntent.UnfollowAccount.INSTANCE);
                return;
            }
        }
    }
}
