// Stand-in for Amazon IVS broadcast (not served here): the view previewing what the session
// sends. Nothing is drawn in it.
package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.view.View;

public class ImagePreviewView extends View {
    private final BroadcastConfiguration.AspectMode aspectMode;

    public ImagePreviewView(Context context, BroadcastConfiguration.AspectMode aspectMode) {
        super(context);
        this.aspectMode = aspectMode;
    }

    public BroadcastConfiguration.AspectMode getAspectMode() {
        return aspectMode;
    }
}
