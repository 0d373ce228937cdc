/*
 * A constant lookup table, indexed by state ordinal; the private constructor keeps it from being
 * instantiated.
 */
package ui;

/**
 * Maps the ordinal of a playback state to its case in MainActivity.updateUi: 1 stop, 2 clip,
 * 3 1000 Hz, 4 6000 Hz. The fifth state maps to nothing.
 */
public final class PlaybackStateMap {
    public static final int[] cases = {1, 2, 3, 4, 0};

    private PlaybackStateMap() {
    }
}
