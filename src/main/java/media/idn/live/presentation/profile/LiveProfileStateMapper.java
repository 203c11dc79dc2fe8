/*
 * Maps a profile view state to the next one. In mode 0 it marks the incoming state as successful
 * and sets the profile id captured at construction. Any other mode ignores its input and returns
 * the captured state unchanged.
 */
package media.idn.live.presentation.profile;

import kotlin.jvm.functions.Function1;

public final class LiveProfileStateMapper implements Function1 {
    public final int mode;
    public final LiveProfileViewState state;

    public LiveProfileStateMapper(LiveProfileViewState liveProfileViewState, int i) {
        this.mode = i;
        this.state = liveProfileViewState;
    }

    @Override
    public final Object invoke(Object obj) {
        LiveProfileViewState liveProfileViewState = (LiveProfileViewState) obj;
        switch (this.mode) {
            case 0:
                LiveProfileStateStatus.Success success = LiveProfileStateStatus.Success.INSTANCE;
                // The argument 2 marks the second field to keep the incoming state's current
                // value, which is why null can be passed in that slot.
                return LiveProfileViewState.copy$default(liveProfileViewState, success, null, this.state.profileId, 2);
            default:
                return this.state;
        }
    }
}
