// Stand-in for the Amazon IVS player (not served here): how the video fits its view.
package com.amazonaws.ivs.player;

public enum ResizeMode { FIT, FILL, ZOOM }
