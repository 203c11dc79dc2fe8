package media.idn.live.presentation.widget;

import com.airbnb.lottie.LottieListener;

import media.idn.live.presentation.room.audience.LiveRoomAudienceActionDispatcher;

public final class LiveTopGifterLottieListener implements LottieListener {
    public final LiveRoomAudienceActionDispatcher callback;

    public LiveTopGifterLottieListener(LiveRoomAudienceActionDispatcher liveRoomAudienceActionDispatcher) {
        this.callback = liveRoomAudienceActionDispatcher;
    }

    @Override
    public final void onResult(Object object) {
        int n = LiveTopGifterButtonView.DEFAULT_VALUE;
        this.callback.invoke();
    }
}
