// Stand-in for the Amazon IVS player (not served here): timed text metadata put in the stream.
package com.amazonaws.ivs.player;

public class TextMetadataCue extends Cue {
    public final String text;

    public TextMetadataCue(long startTime, long endTime, String text) {
        super(startTime, endTime);
        this.text = text;
    }
}
