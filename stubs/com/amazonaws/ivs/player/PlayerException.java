// Stand-in for the Amazon IVS player (not served here): a playback failure.
package com.amazonaws.ivs.player;

public class PlayerException extends Exception {
    public PlayerException(String message) {
        super(message);
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
