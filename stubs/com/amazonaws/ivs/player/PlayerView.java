// Stand-in for the Amazon IVS player (not served here): the view a player renders into, owning
// its player. Nothing is drawn in it.
package com.amazonaws.ivs.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PlayerView extends FrameLayout {
    private final Player player = new Player();
    private boolean controlsEnabled = true;
    private ResizeMode resizeMode = ResizeMode.FIT;

    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Player getPlayer() {
        return player;
    }

    public boolean getControlsEnabled() {
        return controlsEnabled;
    }

    public void setControlsEnabled(boolean enabled) {
        this.controlsEnabled = enabled;
    }

    public ResizeMode getResizeMode() {
        return resizeMode;
    }

    public void setResizeMode(ResizeMode mode) {
        this.resizeMode = mode;
    }
}
