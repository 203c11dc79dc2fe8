/*
 * Bridges a Lottie result listener to a plain callback: once the composition loads, the callback
 * runs, and the loaded composition itself is ignored.
 */
package media.idn.live.presentation.widget;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

import kotlin.jvm.functions.Function0;

public final class LiveTopGifterLottieListener implements LottieListener<LottieComposition> {
    public final Function0<?> callback;

    public LiveTopGifterLottieListener(Function0<?> callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(LottieComposition object) {
        this.callback.invoke();
    }
}
