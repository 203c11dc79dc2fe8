/*
 * A state reducer for the public profile. It takes a PublicProfileViewState and returns a copy
 * whose status is set to followed or unfollowed. In the same copy the follow count is rebuilt from
 * the stored FollowCountDataView and count. The follow count itself is read from the view model's
 * current state, not from the state passed in.
 */
package media.idn.profile.presentation.profile.publicpage;

import kotlin.jvm.functions.Function1;

public final class FollowStatusUpdater implements Function1 {
    // 0 marks the account as followed, any other value as unfollowed
    public final int type;
    public final PublicProfileViewModel viewModel;
    public final FollowCountDataView followCountView;
    public final int count;

    public FollowStatusUpdater(PublicProfileViewModel publicProfileViewModel, FollowCountDataView followCountDataView, int count, int type) {
        this.type = type;
        this.viewModel = publicProfileViewModel;
        this.followCountView = followCountDataView;
        this.count = count;
    }

    @Override
    public final Object invoke(Object object) {
        // Mask 58 keeps every field except the status and the follow count
        switch (this.type) {
            case 0: {
                PublicProfileViewState state = (PublicProfileViewState) object;
                PublicProfileViewState.Status.AccountFollowed status = PublicProfileViewState.Status.AccountFollowed.INSTANCE;
                // With no follow count in the view model's current state, the copy gets null in
                // that slot.
                FollowCountViewState followCount = ((PublicProfileViewState) this.viewModel.getCurrentState()).followCount;
                // The mask 58 is 2+8+16+32, the bits of the second, fourth, fifth and sixth
                // parameters. Only the first and third arguments take the given values.
                // copyWithFollow gets true here, so the rebuilt count is marked as followed.
                return PublicProfileViewState.copy(state, status, null,
                        followCount != null ? FollowCountViewState.copy(followCount, FollowCountDataView.copyWithFollow(this.followCountView, this.count, true)) : null, null,
                        null, 58);
            }
            default: {
                PublicProfileViewState state = (PublicProfileViewState) object;
                PublicProfileViewState.Status.AccountUnfollowed status = PublicProfileViewState.Status.AccountUnfollowed.INSTANCE;
                FollowCountViewState followCount = ((PublicProfileViewState) this.viewModel.getCurrentState()).followCount;
                // Same as the followed case, but with AccountUnfollowed and false passed to
                // copyWithFollow.
                return PublicProfileViewState.copy(state, status, null,
                        followCount != null ? FollowCountViewState.copy(followCount, FollowCountDataView.copyWithFollow(this.followCountView, this.count, false)) : null, null,
                        null, 58);
            }
        }
    }
}
