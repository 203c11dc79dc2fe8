/*
 * Routes clicks in the live-create permission screen. A listener holds the fragment and an
 * actionId. Each click either hands a singleton intent to the fragment's view model or starts back
 * navigation through the host activity's back-pressed dispatcher. The view model and activity are
 * fetched at click time, not cached.
 */
package media.idn.live.presentation.create.permission;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;

// Shared by several buttons of the fragment; actionId selects what a click does.
public final class LiveCreatePermissionClickListener implements View.OnClickListener {
    public final int actionId;
    public final LiveCreatePermissionFragment fragment;

    public LiveCreatePermissionClickListener(LiveCreatePermissionFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0: {
                this.fragment.getViewModel().handleIntent(LiveCreatePermissionIntent.OpenGuidelineUrl.INSTANCE);
                return;
            }
            case 1: {
                this.fragment.getViewModel().handleIntent(LiveCreatePermissionIntent.OpenTalkToUs.INSTANCE);
                return;
            }
            case 2: {
                // Back navigation needs the host activity, so a click on a detached fragment,
                // where getActivity() returns null, is ignored.
                ComponentActivity activity = this.fragment.getActivity();
                if (activity == null) {
                    return;
                }
                OnBackPressedDispatcher backDispatcher = activity.getOnBackPressedDispatcher();
                if (backDispatcher != null) {
                    // onBackPressed() runs the enabled back callbacks registered with the
                    // dispatcher and falls back to the activity's default back handling only when
                    // none is enabled.
                    backDispatcher.onBackPressed();
                    return;
                }
                return;
            }
            case 3: {
                this.fragment.getViewModel().handleIntent(LiveCreatePermissionIntent.OpenCreateLiveStreamPage.INSTANCE);
                return;
            }
            default: {
                // Every actionId other than 0 to 3 takes the same null-checked back path as action
                // 2.
                ComponentActivity activity = this.fragment.getActivity();
                if (activity == null) {
                    return;
                }
                OnBackPressedDispatcher backDispatcher = activity.getOnBackPressedDispatcher();
                if (backDispatcher != null) {
                    backDispatcher.onBackPressed();
                    return;
                }
                return;
            }
        }
    }
}
