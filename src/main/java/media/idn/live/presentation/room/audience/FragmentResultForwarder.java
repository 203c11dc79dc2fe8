/*
 * Passes each fragment result, with its request key and bundle, to the audience fragment's static
 * suggestion handler, together with the fragment it was built for.
 */
package media.idn.live.presentation.room.audience;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

public final class FragmentResultForwarder implements FragmentResultListener {
    public final LiveRoomAudienceFragment fragment;

    public FragmentResultForwarder(LiveRoomAudienceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        LiveRoomAudienceFragment.onSuggestionEventResult(this.fragment, requestKey, bundle);
    }
}
