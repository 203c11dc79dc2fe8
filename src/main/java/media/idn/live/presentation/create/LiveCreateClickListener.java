/*
 * Routes clicks from several controls of the live-creation screen to the fragment's view model,
 * one listener instance per control. The type fixed at construction selects the single intent that
 * is sent.
 */
package media.idn.live.presentation.create;

import android.view.View;

public final class LiveCreateClickListener implements View.OnClickListener {
    public final int type;
    public final LiveCreateFragment fragment;

    public LiveCreateClickListener(LiveCreateFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.fragment.getViewModel().handleIntent(LiveCreateIntent.OpenImagePicker.INSTANCE);
                return;
            case 1:
                this.fragment.getViewModel().handleIntent(LiveCreateIntent.OpenTopicBottomSheet.INSTANCE);
                return;
            case 2:
                this.fragment.getViewModel().handleIntent(LiveCreateIntent.ClickLiveTypeOption.INSTANCE);
                return;
            case 3:
                this.fragment.getViewModel().handleIntent(LiveCreateIntent.OpenScheduleBottomSheet.INSTANCE);
                return;
            case 4:
                this.fragment.getViewModel().handleIntent(LiveCreateIntent.OpenGuidelineUrl.INSTANCE);
                return;
            case 5:
                this.fragment.getViewModel().handleIntent(LiveCreateIntent.OpenTalkToUs.INSTANCE);
                return;
            // Any type outside 0 to 5 closes the activity, so an unexpected type dismisses the
            // screen rather than doing nothing.
            default:
                this.fragment.getViewModel().handleIntent(LiveCreateIntent.CloseActivity.INSTANCE);
                return;
        }
    }
}
