/*
 * Reads a streamer bubble dimension from resources each time it is invoked and returns it boxed as
 * a Float. Index 0 gives the avatar size, and any other index gives the name's maximum width.
 */
package media.idn.live.presentation.widget;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import media.idn.live.R;

public final class StreamerBubbleDimensionProvider implements Function0 {
    public final int caseIndex;
    public final Context context;

    public StreamerBubbleDimensionProvider(Context context, int caseIndex) {
        this.caseIndex = caseIndex;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        float dimension;
        switch (this.caseIndex) {
            default:
                // getDimension returns pixels for the current display density, not the raw dp
                // value.
                dimension = this.context.getResources().getDimension(R.dimen.streamer_bubble_name_max_width);
                break;
            case 0:
                dimension = this.context.getResources().getDimension(R.dimen.streamer_bubble_avatar_size);
        }
        return Float.valueOf(dimension);
    }
}
