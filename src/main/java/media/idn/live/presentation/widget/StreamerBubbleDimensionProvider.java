package media.idn.live.presentation.widget;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class StreamerBubbleDimensionProvider implements Function0 {
    public final int caseIndex;
    public final Context context;

    public StreamerBubbleDimensionProvider(Context context, int n) {
        this.caseIndex = n;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        int n = this.caseIndex;
        Context context = this.context;
        float dimension;
        // Index 0 and every other index read two different dimension resources. getDimension
        // returns pixels already scaled for the screen density.
        switch (n) {
            default:
                dimension = context.getResources().getDimension(2131166416);
                break;
            case 0:
                dimension = context.getResources().getDimension(2131166415);
        }
        // Boxed as Float because Function0 returns Object.
        return Float.valueOf(dimension);
    }
}
